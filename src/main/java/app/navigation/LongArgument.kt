/*
 * Makes a navigation argument a Long that reads as 0 when it is omitted.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object LongArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.LongType
    navArgument.defaultValue = 0L
  }
}
