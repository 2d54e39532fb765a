/*
 * Holds a CalendarRepository as group and adds no behavior.
 */
package app.events

import app.calendar3.CalendarRepository

class GroupHolder(val group: CalendarRepository)
