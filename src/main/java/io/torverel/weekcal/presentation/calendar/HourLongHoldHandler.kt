package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import java.time.LocalDateTime
import app.navigation.NavigateToRoot
import app.navigation.Route
import util.toEpochMillis
import w4.e0_2

/**
 * Long-press on an hour slot opens event creation for that hour, starting from the root route.
 */
class HourLongHoldHandler(
    private val navController: e0_2,
    private val viewModel: CalendarViewModel
) : (LocalDateTime) -> Unit {
    override fun invoke(hour: LocalDateTime) {
        val date = hour.toEpochMillis()
        navController.n(
            buildString {
                append(Route.CreateEventRoute.route)
                append("/CREATE/")
                append(date)
            },
            NavigateToRoot
        )
        // Logs the same event name as TimeSlotCreateHandler.
        AnalyticsTracker.logEvent(
            source = viewModel.tracker.source,
            event = "add_event_cal_long_hold",
        )
    }
}
