/*
 * Reports whether the given scroll state is being scrolled, read on each call.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.foundation.ScrollState

class BooleanStateGetter(val weekPagerState: ScrollState) : () -> Boolean by {
    weekPagerState.isScrollInProgress
}
