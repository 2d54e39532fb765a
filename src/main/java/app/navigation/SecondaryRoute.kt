/*
 * Serves SettingsScreen as destination content, passing the shared controller through.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settings.ui.SettingsScreen

/**
 * Each call returns a new lambda capturing navController; the back stack entry is ignored.
 */
fun SecondaryRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    SettingsScreen(navController = navController)
  }
