package io.torverel.weekcal.presentation.calendar.weekly

import s0.j1_2
import x1.q_2

class DayWidthUpdater(
  private val widthState: j1_2,
) : (q_2) -> Unit {
  override fun invoke(size: q_2) {
    // The upper 32 bits of the packed value hold the width.
    val width = (size.a() shr 32).toInt()
    // Seven day columns share the width equally: 700 px gives 100 px each.
    val perDayWidthPx = width.toFloat() / 7
    widthState.l(perDayWidthPx)
  }
}
