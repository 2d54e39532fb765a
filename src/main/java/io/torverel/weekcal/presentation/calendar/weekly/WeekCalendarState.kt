/*
 * Week screen state: Loading, then Loaded with the visible date, time slots keyed by integer
 * pairs, all-day events, per-day timed grids and the time format.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import model.AllDayEvent
import app.calendar4.DayGrid
import app.calendar4.TimeSlot
import app.calendar4.TimeFormat
import java.time.LocalDate

sealed class WeekCalendarState {
  data object Loading : WeekCalendarState()
  data class Loaded(
    val currentlyVisibleDate: LocalDate,
    val timeSlotMap: Map<Pair<Int, Int>, TimeSlot>,
    val allDayEventsTable: List<AllDayEvent>,
    val timedEventsGrid: Map<Int, DayGrid>,
    val timeFormat: TimeFormat,
  ) : WeekCalendarState()
}
