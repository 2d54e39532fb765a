package app.events

import app.calendar3.AutoColorHolder

/**
 * Holds an AutoColorHolder as settings and adds no behavior of its own.
 */
class ColorSettings(val settings: AutoColorHolder)
