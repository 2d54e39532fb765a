/*
 * Mini-month calendar state: Loading, or Loaded with the visible date and its events grouped by
 * day.
 */
package io.torverel.weekcal.presentation.calendar.minimonth

import app.calendar4.DailyEvents
import java.time.LocalDate

sealed class MiniMonthCalendarState {
    data class Loaded(val currentlyVisibleDate: LocalDate, val dailyEvents: Map<LocalDate, DailyEvents>) : MiniMonthCalendarState()
    data object Loading : MiniMonthCalendarState()
}
