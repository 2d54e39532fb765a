/*
 * Root composable: applies AppTheme, keeps a nav controller across recompositions, and fills a
 * Scaffold with the nav host starting at the given route.
 */
package app.navigation

import android.annotation.SuppressLint
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import theme.AppTheme

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun ScreenHost(
  flags: WindowWidthSizeClass,
  route: String = Route.CalendarRoute.route
) {
  AppTheme {
    val navController = rememberNavController()

    // The Scaffold hands padding to ScreenWithArgs's lambda, which does not apply it.
    Scaffold(
      content = ScreenWithArgs(navController, route)
    )
  }
}
