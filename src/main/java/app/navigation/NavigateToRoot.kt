/*
 * Navigation options that pop back to the calendar route, keeping it.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToRoot : (NavOptionsBuilder) -> Unit {
  override fun invoke(builder: NavOptionsBuilder) {
    builder.popUpTo(Route.CalendarRoute.route)
  }
}
