/*
 * Moves the pager straight to the page index the view model computes for a millis target, without
 * animating.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState

class ScrollToDateRoutine(
    private val listState: PagerState,
    private val viewModel: CalendarViewModel,
    private val scrollTarget: Long
) {
    suspend fun invoke() {
        val targetIndex = viewModel.pageIndexOf(scrollTarget)
        listState.scrollToPage(targetIndex)
    }
}
