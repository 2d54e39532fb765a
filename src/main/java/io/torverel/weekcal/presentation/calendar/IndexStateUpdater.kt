package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import e0.h0_2

class IndexStateUpdater(
    private val index: Int,
    private val listState: h0_2,
    private val selectedIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(pending: Int) {
        // Writes only when index equals listState.g(); otherwise the pending value is dropped.
        if (index == listState.g()) {
            selectedIndex.value = pending
        }
    }
}
