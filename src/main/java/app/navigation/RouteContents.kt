/*
 * Gathers composable route content as shared values.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Holds pre-configured composable route content.
 */
object RouteContents {

    /**
     * This is EmptyComposableRoute itself, so the edit destination draws nothing.
     */
    val editRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = EmptyComposableRoute
}
