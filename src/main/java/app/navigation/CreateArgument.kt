/*
 * Makes a navigation argument a string whose value is "CREATE" when none is given.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CreateArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
    // A default means callers need not pass this argument.
    navArgument.defaultValue = "CREATE"
  }
}
