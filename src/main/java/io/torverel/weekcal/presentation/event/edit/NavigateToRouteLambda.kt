package io.torverel.weekcal.presentation.event.edit

import app.navigation.Route

/**
 * Always opens the template picker route, with no arguments appended.
 */
class NavigateToRouteLambda(
    val navController: w4.e0_2,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.TemplatePickerRoute.route)
    }

}
