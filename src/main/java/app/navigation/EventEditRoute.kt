/*
 * Wraps EditEventRoute as destination content, passing the shared controller through.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.event.edit.EditEventRoute

/**
 * Each call builds a new lambda capturing navController; the back stack entry it receives is not
 * read.
 */
fun EventEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EditEventRoute(navController = navController)
  }
