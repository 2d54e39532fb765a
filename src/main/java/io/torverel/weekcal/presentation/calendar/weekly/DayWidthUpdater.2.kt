package io.torverel.weekcal.presentation.calendar.weekly

import s0.j1_2
import x1.q_2

/**
 * Example: a packed width of 700 gives each day 100f.
 */
class DayWidthUpdater(val dayWidthState: j1_2) : (q_2) -> Unit by { packedSize ->
    // The width sits in the upper 32 bits of the packed size; each of the 7 days gets an equal share.
    dayWidthState.l((packedSize.a() shr 32).toInt().toFloat() / 7)
}
