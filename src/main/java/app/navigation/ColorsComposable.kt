/*
 * Adapts the custom-colors screen into the content lambda of a navigation destination.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import io.torverel.weekcal.presentation.colors.CustomColorsRoute
import androidx.navigation.NavHostController

/**
 * The back-stack entry is ignored, and only the captured controller reaches the screen.
 */
fun ColorsComposable(
    navigator: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CustomColorsRoute(
        navController = navigator
    )
}
