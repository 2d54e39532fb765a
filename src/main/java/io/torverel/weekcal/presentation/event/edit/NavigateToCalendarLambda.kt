package io.torverel.weekcal.presentation.event.edit

import app.calendar2.CalendarView
import app.navigation.Route
import picker.PickerMode

class NavigateToCalendarLambda(
    val navController: w4.e0_2
) : (CalendarView) -> Unit {
    override fun invoke(calendar: CalendarView) {
        // The mode goes in as a path segment via toString, and the calendar id as a query
        // parameter.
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
