/*
 * Click handler that opens the custom colours route with calendarId and selectedColor both set to
 * 0.
 */
package app.fenbetor.edit

import androidx.navigation.NavHostController
import app.navigation.Route

class NavigateToCalendarAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The query arguments are appended as fixed text to the base route.
        val route = Route.CustomColorsRoute.route + "?calendarId=0&selectedColor=0"
        navController.navigate(route)
    }
}
