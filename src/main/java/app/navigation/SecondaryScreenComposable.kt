/*
 * Wraps the templates screen as the content lambda of a navigation destination and passes the host
 * controller through.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.templates.ui.TemplatesScreen
import androidx.navigation.NavHostController

/**
 * The back-stack entry argument is not used.
 */
fun SecondaryScreenComposable(
    navigator: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TemplatesScreen(
        navController = navigator
    )
}
