/*
 * Wraps TemplatesRoute as destination content for a nav graph, handing it the shared controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.settings.templates.TemplatesRoute

/**
 * Each call builds a new lambda capturing navController; the back stack entry it receives is not
 * read.
 */
fun SettingsRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    TemplatesRoute(navController = navController)
  }
