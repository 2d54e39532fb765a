/*
 * Serves OnboardingRoute as destination content, giving it the shared controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import onboarding.OnboardingRoute

/**
 * Each call builds a new lambda capturing navController; the entry parameter goes unused.
 */
fun ListRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    OnboardingRoute(navController = navController)
  }
