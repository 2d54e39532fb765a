/*
 * Callback that opens the custom colors screen for the currently selected calendar and passes the
 * chosen color's value as a query argument.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar4.CalendarColor
import app.navigation.Route
import androidx.navigation.NavHostController

class NavigateToCalendarPickerLambda(
    val navController: NavHostController,
    val viewModel: EditEventViewModel
) : (CalendarColor?) -> Unit {
    override fun invoke(colorOption: CalendarColor?) {
        // Find the calendar ID from the currently selected calendar
        val selectedCalendarId = viewModel.selectedCalendar.value?.id

        val route = buildString {
            append(Route.CustomColorsRoute.route)
            append("?calendarId=")
            // With no selected calendar, or no color, 0 is sent instead, so the route always
            // carries both arguments.
            append(selectedCalendarId ?: 0L)
            append("&selectedColor=")
            append(colorOption?.value ?: 0L)
        }
        navController.navigate(route)
    }
}
