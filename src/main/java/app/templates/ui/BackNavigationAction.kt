package app.templates.ui

import app.navigation.handleDeepLink
import w4.e0_2

/**
 * Click action of the top bar's navigation button.
 */
class BackNavigationAction(
  private val navController: e0_2,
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
