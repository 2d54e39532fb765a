/*
 * Navigation options that pop to destination id 0, keeping that destination.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object MainNavOptions : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    navOptionsBuilder.popUpTo(0, PopUpToNotInclusive)
  }
}
