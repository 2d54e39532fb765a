/*
 * Callback that navigates the captured nav controller to the template picker route.
 */
package io.torverel.weekcal.presentation.event.edit

import app.navigation.Route
import androidx.navigation.NavHostController

class NavigateToRouteLambda(
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.TemplatePickerRoute.route)
    }

}
