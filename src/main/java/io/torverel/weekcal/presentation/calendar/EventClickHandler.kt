/*
 * Callback taking a view mode that ignores the mode and starts CalendarRefreshCoroutine in the
 * given scope, which jumps to page 50000 and refreshes.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.calendar4.CalendarViewMode
import kotlin.jvm.internal.Lambda

class EventClickHandler(
    val scrollState: PagerState,
    val viewModel: CalendarViewModel,
    val scope: CoroutineScope
) : Lambda<Unit>(1), (CalendarViewMode) -> Unit {

    override fun invoke(it: CalendarViewMode) {
        scope.launch { CalendarRefreshCoroutine(scrollState, viewModel).invoke(scope) }
    }
}
