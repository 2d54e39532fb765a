/*
 * Coroutine body that acts only when shouldRefresh is true; otherwise it returns at once.
 */
package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class ResetDateCoroutine(
    val shouldRefresh: Boolean,
    val viewModel: CalendarViewModel,
    val dayViewModel: DayCalendarViewModel,
    val date: LocalDate
) {

    suspend fun invoke(scope: CoroutineScope) {
        if (shouldRefresh) {
            // The view state is updated first, and only then is the date passed to the day view
            // model.
            viewModel.updateViewState()
            dayViewModel.selectDate(date)
        }
    }

}
