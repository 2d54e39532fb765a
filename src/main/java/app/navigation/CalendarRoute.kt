/*
 * Adapts CalendarScreen into destination content for a nav graph, handing it the shared
 * controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.calendar.CalendarScreen

/**
 * Each call builds a new lambda; the back stack entry it receives is not read.
 */
fun CalendarRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    CalendarScreen(navController = navController)
  }
