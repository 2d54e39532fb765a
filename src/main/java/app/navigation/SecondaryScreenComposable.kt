package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.templates.ui.TemplatesScreen
import w4.e0_2

/**
 * Always renders the templates screen. The back stack entry's arguments are never read here.
 */
fun SecondaryScreenComposable(
    navigator: e0_2
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TemplatesScreen(
        navigator = navigator
    )
}
