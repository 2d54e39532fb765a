/*
 * Stores the calendar on the view model, so the color that returns later is applied to it. It then
 * opens the custom colors route with the calendar id and the current color value as query
 * arguments.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.navigation.NavHostController
import app.calendar3.findEventById
import app.navigation.Route.CustomColorsRoute
import app.calendar4.Calendar2 as Calendar

// Remembers the calendar and opens the custom colors screen for it.
internal class OnCalendarSelected(
    private val viewModel: CalendarPickerViewModel,
    private val navController: NavHostController
) {
    operator fun invoke(calendar: Calendar) {
        viewModel.selectedCalendar = calendar
        val id = calendar.id
        val pickedColor = findEventById(calendar.customColor)

        // A null id or an unmatched color becomes 0, for example "?calendarId=7&selectedColor=0".
        navController.navigate(CustomColorsRoute.route + "?calendarId=${id ?: 0L}&selectedColor=${pickedColor?.value ?: 0L}")
    }
}
