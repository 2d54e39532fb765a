/*
 * Describes the day calendar screen: Loading until data arrives, then Loaded with the date, its
 * all-day events, timed-event grid and time format.
 */
package io.torverel.weekcal.presentation.calendar.day

import app.calendar4.CalendarEvent
import app.calendar4.DayGrid
import app.calendar4.TimeFormat
import java.time.LocalDate

sealed class DayCalendarState {
    data class Loaded(
        val currentlyVisibleDate: LocalDate,
        val allDayEvents: List<CalendarEvent>,
        val timedEventsGrid: DayGrid,
        val timeFormat: TimeFormat
    ) : DayCalendarState()
    data object Loading : DayCalendarState()
}
