/*
 * Declares a Long navigation argument without a default.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object LongArgumentNoDefault : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    // With no default value, navigation must supply this argument.
    navArgument.type = NavType.LongType
  }
}
