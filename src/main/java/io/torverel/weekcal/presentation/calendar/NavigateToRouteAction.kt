package io.torverel.weekcal.presentation.calendar

import androidx.navigation.NavHostController
import app.navigation.Route

/**
 * Navigates to the settings graph (Route.SettingsRoute), passing no arguments.
 */
class NavigateToRouteAction(private val navController: NavHostController) :
    Function0<Unit> {

    override fun invoke() {
        navController.navigate(Route.SettingsRoute.route)
    }
}
