/*
 * Holds a CalendarRepository as config and adds no behavior.
 */
package app.events

import app.calendar3.CalendarRepository

class ConfigHolder(val config: CalendarRepository)
