package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
import java.time.LocalDate

/**
 * Selects the date in the mini month, but only after RefreshContinuation has set hasLoaded.
 */
class CalendarRouteMiniMonthSyncContinuation(
    private val viewModel: CalendarViewModel,
    private val miniMonthViewModel: MiniMonthCalendarViewModel,
    private val date: LocalDate,
) {
    fun run() {
        // Only sync the mini month once the calendar has finished loading.
        if (!viewModel.hasLoaded) {
            return
        }
        miniMonthViewModel.selectDate(date)
    }
}
