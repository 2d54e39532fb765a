package io.torverel.weekcal.presentation.calendar.weekly

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

/**
 * Null indexes are ignored, and nothing happens while the list is being scrolled.
 */
class ScrollToIndexCollector(
    val weekPagerState: ScrollState,
) : FlowCollector<Int?> by FlowCollector({ index ->
    if (index != null && !weekPagerState.isScrollInProgress) {
        // Passes the distance from the current value. For example, index 5 with value 3 passes 2.
        weekPagerState.scrollBy((index - weekPagerState.value).toFloat())
    }
})
