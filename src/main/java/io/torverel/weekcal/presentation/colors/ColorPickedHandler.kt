/*
 * Handles a picked colour by launching the unlock check in the view model's scope; if that check
 * lets the colour through, PopWithSelectedColor sends it back to the previous screen.
 */
package io.torverel.weekcal.presentation.colors

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.calendar4.CalendarColor
import androidx.navigation.NavController

class ColorPickedHandler(
    val viewModel: CustomColorsViewModel,
    val navEntry: NavController,
) : (CalendarColor) -> Unit by { color ->
    val notUnlockedAction = PopWithSelectedColor(navEntry, color)
    viewModel.viewModelScope.launch(block = ColorUnlockCheck(viewModel, notUnlockedAction, color))
}
