package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import model.TimeSlot
import app.navigation.NavigateToRoot
import app.navigation.Route
import w4.e0_2

class TimeSlotCreateHandler(
    private val navController: e0_2,
    private val viewModel: CalendarViewModel
) : (TimeSlot) -> Unit {
    /**
     * startTime is appended as it is to "<create route>/CREATE/".
     */
    override fun invoke(timeSlot: TimeSlot) {
        navController.n(
            buildString {
                append(Route.CreateEventRoute.route)
                append("/CREATE/")
                append(timeSlot.startTime)
            },
            NavigateToRoot
        )
        // Logs the same event name as the hour long-hold handler, so the two cannot be told apart.
        AnalyticsTracker.logEvent(
            source = viewModel.tracker.source,
            event = "add_event_cal_long_hold",
        )
    }
}
