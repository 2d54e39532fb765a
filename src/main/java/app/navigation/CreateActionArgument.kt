/*
 * Sets up an optional string navigation argument.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CreateActionArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
    // With this default, navigation may leave the argument out, and it then reads as "CREATE".
    navArgument.defaultValue = "CREATE"
  }
}
