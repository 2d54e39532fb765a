/*
 * Routes a bottom-bar tab choice: ADD opens event creation and logs it, VIEW opens the calendar
 * picker in view mode, and MORE flips the shared sheet visibility. Any other tab does nothing.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import androidx.compose.runtime.MutableState
import app.calendar.picker.CalendarPickerMode
import app.navigation.NavigateToSettings
import app.navigation.NavigateToStart
import app.navigation.Route
import tabs.CalendarTab
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class TabSelectedHandler(
    val navController: NavHostController,
    val viewModel: CalendarViewModel,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(1), (CalendarTab) -> Unit {

    override fun invoke(tab: CalendarTab) {
        // ADD uses the creation route with no date part, unlike the long-press path, which appends
        // the pressed time in milliseconds.
        if (tab == CalendarTab.ADD) {
            navController.navigate(
                Route.CreateEventRoute.route + "/CREATE",
                NavigateToStart
            )
            // Logged after navigate is called, under the tracker's source.
            AnalyticsTracker.logEvent(
                viewModel.tracker.source,
                "add_event_button_nav_bar"
            )
        } else if (tab == CalendarTab.VIEW) {
            // CalendarPickerMode.VIEW is joined by string concatenation, so its toString form
            // becomes the route segment.
            navController.navigate(
                Route.CalendarPickerRoute.route + "/" + CalendarPickerMode.VIEW,
                NavigateToSettings
            )
        } else if (tab == CalendarTab.MORE) {
            // Toggles the flag, so a second MORE tap closes a sheet the first one opened.
            sheetVisible.value = !sheetVisible.value
        }
    }
}
