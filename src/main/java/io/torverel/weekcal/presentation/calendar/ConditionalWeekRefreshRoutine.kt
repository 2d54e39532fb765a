package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import java.time.LocalDate

class ConditionalWeekRefreshRoutine(
    private val viewModel: CalendarViewModel,
    private val weekViewModel: WeekCalendarViewModel,
    private val date: LocalDate
) {
    suspend fun invoke() {
        // Selects the date only when hasLoaded is set, and this routine never clears that
        // flag.
        if (viewModel.hasLoaded) {
            weekViewModel.selectDate(date)
        }
    }
}
