/*
 * Navigation options that pop entries above the calendar route, leaving it on the stack.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToSettings : (NavOptionsBuilder) -> Unit {
  override fun invoke(builder: NavOptionsBuilder) {
    builder.popUpTo(Route.CalendarRoute.route)
  }
}
