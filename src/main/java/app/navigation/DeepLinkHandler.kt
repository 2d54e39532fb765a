package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

/**
 * Navigates up, but only while the current back stack entry is resumed.
 */
fun NavHostController.handleDeepLink() {
  // Calls are ignored while the top entry is not RESUMED; with no entry, navigateUp still runs.
  if (currentBackStackEntry != null &&
    currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.RESUMED
  ) {
    return
  }
  navigateUp()
}

/** The same, for callers that pass the controller as an argument. */
@JvmName("handleDeepLinkOf")
fun handleDeepLink(navController: NavHostController) = navController.handleDeepLink()
