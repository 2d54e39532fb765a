/*
 * Builds the same create-mode editor destination as NavigateToCreateTemplate, the edit-template
 * route plus a slash and the CREATE mode's string form, and navigates there.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.navigation.NavHostController
import app.navigation.Route
import app.calendar2.EditMode as RouteMode

class NavigateToCreateTemplateFromBar(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        with(navController) {
            navigate(
                Route.SettingsRoute.TemplatesRoute.EditTemplateRoute.route + "/${RouteMode.CREATE}"
            )
        }
    }
}
