package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import androidx.compose.runtime.MutableState
import app.calendar4.CalendarViewMode
import app.navigation.NavigateToSettings
import app.navigation.NavigateToStart
import app.navigation.Route
import tabs.CalendarTab
import w4.e0_2
import kotlin.jvm.internal.Lambda

class TabSelectedHandler(
    val navController: e0_2,
    val viewModel: CalendarViewModel,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(1), (CalendarTab) -> Unit {

    /**
     * Tabs other than ADD, VIEW and MORE do nothing.
     */
    override fun invoke(tab: CalendarTab) {
        if (tab == CalendarTab.ADD) {
            navController.n(
                Route.CreateEventRoute.route + "/CREATE",
                NavigateToStart
            )
            AnalyticsTracker.logEvent(
                viewModel.tracker.source,
                "add_event_button_nav_bar"
            )
        } else if (tab == CalendarTab.VIEW) {
            // CalendarViewMode.VIEW is joined by string concatenation, so its toString form
            // becomes the route segment.
            navController.n(
                Route.CalendarPickerRoute.route + "/" + CalendarViewMode.VIEW,
                NavigateToSettings
            )
        } else if (tab == CalendarTab.MORE) {
            // MORE toggles rather than opens, so a second tap closes the sheet.
            sheetVisible.value = !sheetVisible.value
        }
    }
}
