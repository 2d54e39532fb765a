/*
 * Suspends until the pager has jumped without animation to page 50000, and starts no refresh.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class GoToTodayCoroutine(
    val scrollState: PagerState,
    val viewModel: CalendarViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Page 50000 is today's page
        scrollState.scrollToPage(50000)
    }

}
