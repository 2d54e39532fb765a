package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorScreen

/**
 * Route content for FenbeTorScreen; the shared navController is passed through, and the entry is
 * not read.
 */
fun FenbeTorRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    FenbeTorScreen(navController = navController)
  }
