package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import e0.h0_2

class PendingIndexProvider(
    private val index: Int,
    private val listState: h0_2,
    private val selectedIndex: MutableState<Int>
) : () -> Int? {
    /**
     * Gives the selected index only while this page's index differs from listState.g(), otherwise
     * null.
     */
    override fun invoke(): Int? =
        if (index != listState.g()) selectedIndex.value else null
}
