package io.torverel.weekcal.presentation.colors

import app.calendar4.CalendarColor
import androidx.navigation.NavController

/**
 * A null color is written as 0L, the same value the reset handlers write.
 */
class PopWithSelectedColor(
    val navEntry: NavController,
    val color: CalendarColor?,
) : () -> Unit by {
    // After the pop the current entry is the screen that opened the colours: it gets the colour's
    // value (ARGB), the same kind of number it sent as selectedColor.
    navEntry.popBackStack()
    navEntry.currentBackStackEntry?.savedStateHandle?.set("selectedColor", color?.value ?: 0L)
}
