package io.torverel.weekcal.presentation.calendar.weekly

import kotlinx.coroutines.flow.FlowCollector
import w.x1_2
import x.t0_2

/**
 * Null indexes are ignored, and nothing happens while f.c() is true.
 */
class ScrollToIndexCollector(
    val weekPagerState: x1_2,
) : FlowCollector<Int?> by { index ->
    if (index != null && !weekPagerState.f.c()) {
        // Passes the distance from the current value. For example, index 5 with a_5 at 3 passes 2.
        t0_2.c(weekPagerState, index - weekPagerState.a_5.intValue)
    }
}
