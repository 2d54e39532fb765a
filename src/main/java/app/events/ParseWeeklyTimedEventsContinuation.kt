/*
 * Builds a DayGrid with buildTimeSlots for each of days 0 through 6. Days missing from the map are
 * skipped, so fewer than seven keys may result.
 */
package app.events

import app.calendar4.DailyEvents
import app.calendar4.DayGrid

class ParseWeeklyTimedEventsContinuation(
    private val eventsByDay: Map<Int, DailyEvents>
) {
    fun parse(): Map<Int, DayGrid> {
        val result = mutableMapOf<Int, DayGrid>()

        for (i in 0..6) {
            val timedEvents = eventsByDay[i]?.timedEvents ?: continue
            val timeSlots = buildTimeSlots(timedEvents)
            result[i] = timeSlots
        }

        return result
    }
}
