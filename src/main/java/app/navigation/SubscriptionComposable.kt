/*
 * Turns the subscription screen into the content lambda of a navigation destination and captures
 * the host controller so that screen can navigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.subscription.SubscriptionRoute

fun SubscriptionComposable(
    navigator: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SubscriptionRoute(navController = navigator)
}
