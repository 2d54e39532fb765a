/*
 * Navigates to the template editor in create mode, building the destination as the edit-template
 * route followed by a slash and the CREATE mode's string form.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.navigation.NavHostController
import app.navigation.Route
import app.calendar2.EditMode as RouteMode

class NavigateToCreateTemplate(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        with(navController) {
            navigate(
                Route.SettingsRoute.TemplatesRoute.EditTemplateRoute.route + "/${RouteMode.CREATE}"
            )
        }
    }
}
