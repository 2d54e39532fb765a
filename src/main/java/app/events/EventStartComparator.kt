/*
 * Orders calendar events by startTime ascending, so earlier events come first.
 */
package app.events

import app.calendar4.CalendarEvent

internal class EventStartComparator : Comparator<CalendarEvent> {
    override fun compare(o1: CalendarEvent, o2: CalendarEvent): Int {
        return compareValues(o1.startTime, o2.startTime)
    }
}
