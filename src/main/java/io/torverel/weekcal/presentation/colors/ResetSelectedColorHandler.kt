/*
 * Pops the back stack, then writes 0 as selectedColor into the saved state of the new top entry.
 */
package io.torverel.weekcal.presentation.colors

import androidx.navigation.NavController

class ResetSelectedColorHandler(val navEntry: NavController) : () -> Unit by {
    navEntry.popBackStack()
    navEntry.currentBackStackEntry?.savedStateHandle?.set("selectedColor", 0L)
}
