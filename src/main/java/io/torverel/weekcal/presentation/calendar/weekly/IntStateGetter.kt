/*
 * Returns the scroll state's current position in pixels, read fresh on every call.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.foundation.ScrollState

class IntStateGetter(val weekPagerState: ScrollState) : () -> Int by {
    weekPagerState.value
}
