/*
 * Callback that stores a page value only when its own pager position is the page the pager
 * currently shows.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal class PageSelectionSync(
    private val position: Int,
    private val pagerState: PagerState,
    private val selectedPageState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Calls from pages not on screen are ignored.
        if (position == pagerState.currentPage) {
            selectedPageState.value = page
        }
    }
}
