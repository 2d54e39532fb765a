package io.torverel.weekcal.presentation.colors

import app.calendar4.CalendarColor
import w4.e0_2

/**
 * A null color is written as 0L, the same value the reset handlers write.
 */
class PopWithSelectedColor(
    val navEntry: e0_2,
    val color: CalendarColor?,
) : () -> Unit by {
    navEntry.p()
    navEntry.g()?.b()?.d(color?.id ?: 0L, "selectedColor")
}
