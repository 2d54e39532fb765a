package io.torverel.weekcal.presentation.calendar

import app.navigation.Route

/**
 * Navigates to Route.SettingsRoute.Main, passing no arguments.
 */
class NavigateToRouteAction(private val navController: w4.e0_2) :
    Function0<Unit> {

    override fun invoke() {
        androidx.navigation.e_2.o(navController, Route.SettingsRoute.Main, null, 6)
    }
}
