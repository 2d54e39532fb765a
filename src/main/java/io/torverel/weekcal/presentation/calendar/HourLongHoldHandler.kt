/*
 * Handles a long hold on an hour slot by opening the create-event route for that time. It then
 * logs add_event_cal_long_hold with the view model's tracker source.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import java.time.LocalDateTime
import app.navigation.NavigateToRoot
import app.navigation.Route
import app.util.toEpochMillis
import androidx.navigation.NavHostController

class HourLongHoldHandler(
    private val navController: NavHostController,
    private val viewModel: CalendarViewModel
) : (LocalDateTime) -> Unit {
    override fun invoke(hour: LocalDateTime) {
        val date = hour.toEpochMillis()
        navController.navigate(
            buildString {
                // The path is the create-event route, then /CREATE/, then the held time as epoch
                // millis.
                append(Route.CreateEventRoute.route)
                append("/CREATE/")
                append(date)
            },
            NavigateToRoot
        )
        AnalyticsTracker.logEvent(
            source = viewModel.tracker.source,
            event = "add_event_cal_long_hold",
        )
    }
}
