/*
 * Refreshes the calendar view state and then selects the given date in the mini month, but only
 * when shouldReset is true.
 */
package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
import java.time.LocalDate

class CalendarRouteResetContinuation(
    private val shouldReset: Boolean,
    private val viewModel: CalendarViewModel,
    private val miniMonthViewModel: MiniMonthCalendarViewModel,
    private val date: LocalDate,
) {
    fun run() {
        // With shouldReset false, neither view model is touched.
        if (!shouldReset) {
            return
        }
        viewModel.updateViewState()
        miniMonthViewModel.selectDate(date)
    }
}
