package app.templates.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Composable function to display the top bar's navigation button.
 *
 * @param navController The navigation controller passed to the button's action.
 */
@Composable
fun TopBarContent(navController: NavHostController) {
  // A new BackNavigationAction is created on each recomposition; it holds only the controller.
  IconButton(
    onClick = BackNavigationAction(
      navController = navController
    ),
    content = TemplatesComposables.errorPlaceholder
  )
}
