/*
 * Pops the back stack down to the calendar route, non-inclusively.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToStart : (NavOptionsBuilder) -> Unit {
  override fun invoke(builder: NavOptionsBuilder) {
    builder.popUpTo(Route.CalendarRoute.route)
  }
}
