package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Writes each day column's width into [dayWidthState] when the week's row is laid out. Example: a
 * width of 700 gives each day 100f.
 */
class DayWidthUpdater(
  val dayWidthState: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
  override fun invoke(size: LayoutCoordinates) {
    // The laid-out width in px.
    val width = size.size.width
    // Seven day columns share the width equally: 700 px gives 100 px each.
    val perDayWidthPx = width.toFloat() / 7
    dayWidthState.floatValue = perDayWidthPx
  }
}
