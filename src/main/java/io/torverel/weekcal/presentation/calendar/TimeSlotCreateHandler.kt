/*
 * Handles a time-slot create gesture by opening the create-event route with the slot's start time
 * appended. It logs the same long-hold analytics event as the hour handler.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import app.calendar4.TimeSlot
import app.navigation.NavigateToRoot
import app.navigation.Route
import androidx.navigation.NavHostController

class TimeSlotCreateHandler(
    private val navController: NavHostController,
    private val viewModel: CalendarViewModel
) : (TimeSlot) -> Unit {
    override fun invoke(timeSlot: TimeSlot) {
        navController.navigate(
            buildString {
                append(Route.CreateEventRoute.route)
                append("/CREATE/")
                // startTime is appended as it stands, so its string form becomes the last path
                // segment.
                append(timeSlot.startTime)
            },
            NavigateToRoot
        )
        AnalyticsTracker.logEvent(
            source = viewModel.tracker.source,
            event = "add_event_cal_long_hold",
        )
    }
}
