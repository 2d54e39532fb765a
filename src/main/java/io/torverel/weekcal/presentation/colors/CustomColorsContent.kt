package io.torverel.weekcal.presentation.colors

import colorscreen.ColorsScreenContent
import app.semantics.y5_2
import s0.l_2
import w4.e0_2

/**
 * The back button runs ResetSelectedColorHandler, so leaving this way writes 0L instead of a pick.
 */
class CustomColorsContent(val navEntry: e0_2) : (l_2, Int) -> Unit by { composer, changed ->
    // Skip recomposition when nothing changed and the composer allows skipping.
    if ((changed and 0xb) == 2 && composer.i()) {
        composer.F()
    } else {
        y5_2.a(
            ResetSelectedColorHandler(navEntry),
            null,
            false,
            null,
            null,
            ColorsScreenContent.backButtonContent,
            composer,
            196608,
            30,
        )
    }
}
