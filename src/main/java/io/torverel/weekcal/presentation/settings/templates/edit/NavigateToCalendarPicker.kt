/*
 * Opens the calendar picker in PICK mode, passing the tapped calendar's id as a query argument.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.navigation.NavHostController
import app.calendar2.CalendarView
import app.navigation.Route
import app.calendar.picker.CalendarPickerMode as PickAction

internal class NavigateToCalendarPicker(
    private val navController: NavHostController
) : (CalendarView) -> Unit {
    override fun invoke(calendar: CalendarView) {
        // For example, a calendar with id 7 gives Route.CalendarPickerRoute.route, then "/", then
        // PickAction.PICK, then "?calendarId=7".
        val route = "${Route.CalendarPickerRoute.route}/${PickAction.PICK}" +
                "?calendarId=${calendar.id}"
        navController.navigate(route)
    }
}
