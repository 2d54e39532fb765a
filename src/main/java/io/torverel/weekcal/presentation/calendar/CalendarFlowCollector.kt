/*
 * Watches the pager's current page and asks the view model to reload whenever that page is
 * anything other than 50000. A snapshot flow built from a page reader feeds an emitter, which
 * launches the reload in the view model's own scope so the collection keeps running.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class CalendarFlowCollector(
    val scrollState: PagerState,
    val viewModel: CalendarViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the first page at once and afterwards only when the page read differs
        // from the last one emitted.
        val flow = snapshotFlow(CalendarStateProvider(scrollState))
        flow.collect(CalendarStateEmitter(viewModel))
    }

    class CalendarStateEmitter(val viewModel: CalendarViewModel) : FlowCollector<Int> {
        /**
         * Returning to page 50000 emits a value but starts no reload.
         */
        override suspend fun emit(value: Int) {
            // Reload once the pager leaves today's page
            if (value != 50000) {
                viewModel.viewModelScope.launch {
                    viewModel.pageRefresh()
                }
            }
        }

    }

    class CalendarStateProvider(val scrollState: PagerState) : Lambda<Int>(0), () -> Int {
        override fun invoke(): Int {
            return scrollState.currentPage
        }

    }
}
