/*
 * Jumps the pager straight to page 50000 without animation, then starts the view model's refresh
 * in the view model's own scope.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarRefreshCoroutine(
    val scrollState: PagerState,
    val viewModel: CalendarViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Page 50000 is today's page
        scrollState.scrollToPage(50000)
        // Reached only after scrollToPage returns, so the refresh starts with the page already
        // set.
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
