package io.torverel.weekcal.presentation.calendar.weekly

import w.x1_2

/**
 * Reads intValue on every call, so each invocation returns the latest value.
 */
class IntStateGetter(val weekPagerState: x1_2) : () -> Int by {
    weekPagerState.a_5.intValue
}
