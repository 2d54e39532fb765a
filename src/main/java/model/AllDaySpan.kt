package model

import app.calendar4.CalendarEvent

/**
 * An all-day event's place in a month: [startIndex] is its first day (0 = the 1st), [endIndex] the
 * number of days it covers from there.
 */
data class AllDaySpan(
    val startIndex: Int,
    val endIndex: Int,
    val event: CalendarEvent,
)
