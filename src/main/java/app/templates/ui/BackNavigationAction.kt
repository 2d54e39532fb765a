package app.templates.ui

import app.navigation.handleDeepLink
import androidx.navigation.NavHostController

/**
 * Click action of the top bar's navigation button.
 */
class BackNavigationAction(
  private val navController: NavHostController,
) : () -> Unit {

  /**
   * Passes the navigation controller to [handleDeepLink].
   */
  override fun invoke() {
    // Runs on every click of the top bar's navigation button.
    handleDeepLink(
      navController = navController,
    )
  }
}
