/*
 * Holds a CalendarRepository as settings and adds no behavior.
 */
package app.events

import app.calendar3.CalendarRepository

class SettingsHolder(val settings: CalendarRepository)
