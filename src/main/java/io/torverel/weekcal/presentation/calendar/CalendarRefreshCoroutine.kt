package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import e0.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarRefreshCoroutine(
    val scrollState: h0_2,
    val viewModel: CalendarViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Page 50000 is today's page
        scrollState.q(50000)
        // Launched in viewModelScope, so cancelling the caller's scope does not stop the refresh.
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
