package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import io.torverel.weekcal.presentation.colors.CustomColorsRoute
import w4.e0_2

/**
 * Builds a destination content lambda. The back stack entry is ignored, so this screen reads no
 * arguments.
 */
fun ColorsComposable(
    navigator: e0_2
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CustomColorsRoute(
        navigator = navigator
    )
}
