/*
 * Opens the template editor in update mode for the template held in the shared selection state,
 * putting its id in a templateId query argument after the UPDATE mode segment.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.calendar4.TemplateCreateRequest
import app.navigation.Route
import app.calendar2.EditMode as RouteMode

class NavigateToUpdateTemplate(
    private val navController: NavHostController,
    private val selectedTemplate: MutableState<TemplateCreateRequest?>,
) : () -> Unit {
    override fun invoke() {
        val selectedTemplate = selectedTemplate.value
        // With nothing selected the click does nothing.
        if (selectedTemplate != null) {
            with(navController) {
                navigate(
                    Route.SettingsRoute.TemplatesRoute.EditTemplateRoute.route + "/${RouteMode.UPDATE}?templateId=${selectedTemplate.id}"
                )
            }
        }
    }
}
