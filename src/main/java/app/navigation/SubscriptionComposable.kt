package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.SubscriptionRoute
import w4.e0_2

/**
 * Passes the navigator to the subscription screen. The back stack entry's arguments are ignored.
 */
fun SubscriptionComposable(
    navigator: e0_2,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SubscriptionRoute(navigator = navigator)
}
