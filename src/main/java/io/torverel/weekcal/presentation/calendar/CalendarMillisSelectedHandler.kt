/*
 * Handles a date picked as a Long by starting two separate coroutines. One runs in the view
 * model's scope and asks for an ads refresh. The other runs in the given scope and scrolls the
 * pager to that date's page.
 */
package io.torverel.weekcal.presentation.calendar

import io.torverel.weekcal.presentation.calendar.InitialStateRoutine as AdsRefreshRoutine
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarMillisSelectedHandler(
    private val listState: PagerState,
    private val viewModel: CalendarViewModel,
    private val coroutineScope: CoroutineScope
) : (Long) -> Unit {
    override fun invoke(selectedDate: Long) {
        viewModel.viewModelScope.launch {
            AdsRefreshRoutine(viewModel).invoke()
        }
        // Neither launch waits for the other, so the scroll can finish before or after the refresh
        // request is sent.
        coroutineScope.launch {
            ScrollToDateRoutine(listState, viewModel, selectedDate).invoke()
        }
    }
}
