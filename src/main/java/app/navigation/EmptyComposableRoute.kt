package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Route content that draws nothing.
 */
val EmptyComposableRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
}
