package app.fenbetor.edit

import androidx.navigation.e_2
import app.navigation.Route
import w4.e0_2

class NavigateToCalendarAction(private val navController: e0_2) : () -> Unit {
    override fun invoke() {
        // Both query values are fixed at 0, whatever is currently selected.
        val route = Route.CustomColorsRoute.instance.route + "?calendarId=0&selectedColor=0"
        e_2.o(navController, route, null, 6)
    }
}
