/*
 * Coroutine body that passes a date to the day-calendar view model, but only once the calendar
 * view model reports hasLoaded; before that it does nothing.
 */
package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class DayRefreshCoroutine(
    val viewModel: CalendarViewModel,
    val dayViewModel: DayCalendarViewModel,
    val date: LocalDate
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.hasLoaded) {
            dayViewModel.selectDate(date)
        }
    }

}
