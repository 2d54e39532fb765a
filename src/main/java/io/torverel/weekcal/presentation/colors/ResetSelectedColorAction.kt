package io.torverel.weekcal.presentation.colors

import w4.e0_2

/**
 * Writes 0L under "selectedColor", matching ResetSelectedColorHandler.
 */
class ResetSelectedColorAction(
    val navEntry: e0_2,
) : () -> Unit by {
    navEntry.p()
    navEntry.g()?.b()?.d(0L, "selectedColor")
}
