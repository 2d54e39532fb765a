/*
 * A (Boolean) -> Unit callback that launches reloadCalendarJob in the given scope, passing the
 * flag as forceRefresh. When that job ends for any reason, ReloadFailureHandler hides the sheet
 * and clears the selected event.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.calendar4.CalendarEvent
import app.semantics.k9_2

class CalendarRefreshHandler(
    private val scope: CoroutineScope,
    private val sheetState: k9_2,
    private val viewModel: CalendarViewModel,
    private val sheetVisible: MutableState<Boolean>,
    private val selectedSheet: MutableState<CalendarEvent?>,
) : (Boolean) -> Unit {
    override fun invoke(forceRefresh: Boolean) {
        scope.launch {
           // This job can end before the refresh finishes, because reloadCalendarJob only launches
           // the refresh and does not wait for it.
           reloadCalendarJob(
                sheetState = sheetState,
                viewModel = viewModel,
                forceRefresh = forceRefresh,
            )
        }.invokeOnCompletion(ReloadFailureHandler(
                sheetVisible = sheetVisible,
                selectedSheet = selectedSheet,
            ))
    }
}
