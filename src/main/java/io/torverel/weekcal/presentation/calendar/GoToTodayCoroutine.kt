package io.torverel.weekcal.presentation.calendar

import e0.h0_2
import kotlinx.coroutines.CoroutineScope

class GoToTodayCoroutine(
    val scrollState: h0_2,
    val viewModel: CalendarViewModel
) {
    /**
     * Unlike CalendarRefreshCoroutine, this does not refresh the view model.
     */
    suspend fun invoke(scope: CoroutineScope) {
        // Page 50000 is today's page
        scrollState.q(50000)
    }

}
