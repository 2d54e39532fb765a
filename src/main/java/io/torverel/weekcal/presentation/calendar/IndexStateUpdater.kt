package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

class IndexStateUpdater(
    private val index: Int,
    private val listState: PagerState,
    private val selectedIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(pending: Int) {
        // Writes only when index equals listState.currentPage; otherwise the pending value is
        // dropped.
        if (index == listState.currentPage) {
            selectedIndex.value = pending
        }
    }
}
