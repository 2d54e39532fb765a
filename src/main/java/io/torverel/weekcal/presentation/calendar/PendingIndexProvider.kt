package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

class PendingIndexProvider(
    private val index: Int,
    private val listState: PagerState,
    private val selectedIndex: MutableState<Int>
) : () -> Int? {
    /**
     * Gives the selected index only while this page's index differs from listState.currentPage,
     * otherwise null.
     */
    override fun invoke(): Int? =
        if (index != listState.currentPage) selectedIndex.value else null
}
