package app.events

import app.calendar4.DailyEvents

class ParseWeeklyTimedEventsContinuation(
    private val eventsByDay: Map<Int, DailyEvents>
) {
    /**
     * Covers keys 0 to 6 only. A day with no entry is left out rather than mapped to an empty
     * list.
     */
    fun parse(): Map<Int, List<TimeSlot2>> {
        val result = mutableMapOf<Int, List<TimeSlot2>>()

        for (i in 0..6) {
            val timedEvents = eventsByDay[i]?.timedEvents ?: continue
            val timeSlots = TimeSlotLayout.buildTimeSlots(timedEvents)
            result[i] = timeSlots
        }

        return result
    }
}
