/*
 * Returns Scaffold content that builds the nav host with the given start destination; the padding
 * it receives is not used.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

fun ScreenWithArgs(
  navController: NavHostController,
  route: String
): @Composable (PaddingValues) -> Unit =
  {
    buildNavHost(navController = navController, startDestination = route)
  }
