/*
 * Declares a string navigation argument that callers may omit.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CreateStringArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
    // An omitted value arrives as "CREATE" rather than failing as a missing argument.
    navArgument.defaultValue = "CREATE"
  }
}
