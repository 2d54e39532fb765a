/*
 * Declares an Int navigation argument that defaults to 0 when omitted.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ZeroIntArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.IntType
    // The default lets navigation leave this argument out.
    navArgument.defaultValue = 0
  }
}
