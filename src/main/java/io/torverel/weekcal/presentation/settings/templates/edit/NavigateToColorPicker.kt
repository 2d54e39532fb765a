/*
 * Opens the custom colour screen for the calendar currently selected in the view model, passing
 * the given colour as the preselected one.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.navigation.NavHostController
import app.calendar4.CalendarColor
import app.navigation.Route

internal class NavigateToColorPicker(
    private val navController: NavHostController,
    private val viewModel: EditTemplateViewModel,
) : (CalendarColor?) -> Unit {
    override fun invoke(color: CalendarColor?) {
        // This is null when no option is selected.
        val calendarId = viewModel.selectedOption.value?.id
        // Missing values become 0. For example, no selection and a null colour produce
        // "?calendarId=0&selectedColor=0".
        navController.navigate(
            "${Route.CustomColorsRoute.route}?calendarId=${calendarId ?: 0L}" +
                    "&selectedColor=${color?.value ?: 0L}"
        )
    }
}
