/*
 * Wraps EditTemplateRoute as destination content for a nav graph, handing it the shared
 * controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateRoute

/**
 * Each call builds a new lambda capturing navController; the back stack entry it receives is not
 * read.
 */
fun TemplateEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EditTemplateRoute(navController = navController)
  }
