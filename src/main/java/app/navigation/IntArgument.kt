/*
 * Makes a navigation argument an Int that reads as 0 when navigation omits it.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object IntArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.IntType
    navArgument.defaultValue = 0
  }
}
