/*
 * Callback that opens the calendar picker in PICK mode for the given calendar. It builds the route
 * from the base route, a slash, the mode and a calendarId query argument, so a calendar with id 5
 * gives a route ending in ?calendarId=5.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar2.CalendarView
import app.navigation.Route
import app.calendar.picker.CalendarPickerMode as PickerMode
import androidx.navigation.NavHostController

class NavigateToCalendarLambda(
    val navController: NavHostController
) : (CalendarView) -> Unit {
    override fun invoke(calendar: CalendarView) {
        val route = buildString {
            append(Route.CalendarPickerRoute.route)
            append('/')
            append(PickerMode.PICK)
            append("?calendarId=")
            append(calendar.id)
        }
        navController.navigate(route)
    }
}
