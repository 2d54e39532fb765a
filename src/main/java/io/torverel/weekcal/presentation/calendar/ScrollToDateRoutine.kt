package io.torverel.weekcal.presentation.calendar

import e0.h0_2

class ScrollToDateRoutine(
    private val listState: h0_2,
    private val viewModel: CalendarViewModel,
    private val scrollTarget: Long
) {
    suspend fun invoke() {
        // Maps the epoch-millis target to a page index before scrolling.
        val targetIndex = viewModel.pageIndexOf(scrollTarget)
        listState.q(targetIndex)
    }
}
