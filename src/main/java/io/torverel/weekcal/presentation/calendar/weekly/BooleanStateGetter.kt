package io.torverel.weekcal.presentation.calendar.weekly

import w.x1_2

/**
 * Reads the pager state on every call, so callers get the current value, not one captured at
 * construction.
 */
class BooleanStateGetter(val weekPagerState: x1_2) : () -> Boolean by {
    weekPagerState.c()
}
