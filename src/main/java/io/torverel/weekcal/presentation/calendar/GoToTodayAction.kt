/*
 * No-argument callback for the Today button that logs the feature use under the tracker's source.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class GoToTodayAction(
    val scrollState: PagerState,
    val viewModel: CalendarViewModel,
    val scope: CoroutineScope
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        AnalyticsTracker.logEvent(
            viewModel.tracker.source,
            "go_to_today_feature_used"
        )
        // It then launches GoToTodayCoroutine in the given scope to jump to page 50000; unlike the
        // type choice, no refresh is started.
        scope.launch { GoToTodayCoroutine(scrollState, viewModel).invoke(scope) }
    }
}
