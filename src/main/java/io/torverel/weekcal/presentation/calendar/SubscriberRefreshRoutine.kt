/*
 * Does nothing unless the refresh flag is set; if it is set, it rebuilds the calendar view state
 * first, then selects the date in the weekly view model.
 */
package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import java.time.LocalDate

class SubscriberRefreshRoutine(
    private val refresh: Boolean,
    private val viewModel: CalendarViewModel,
    private val weekViewModel: WeekCalendarViewModel,
    private val date: LocalDate
) {
    suspend fun invoke() {
        if (refresh) {
            viewModel.updateViewState()
            weekViewModel.selectDate(date)
        }
    }
}
