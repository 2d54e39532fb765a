/*
 * Long-press callback for a day cell that opens the event-creation screen with the pressed
 * date-time and then logs the gesture.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import app.navigation.NavigateToRoot
import app.navigation.Route
import app.util.DateUtils
import androidx.navigation.NavHostController
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda

class DayLongPressHandler(
    val navController: NavHostController,
    val viewModel: CalendarViewModel
) : Lambda<Unit>(1), (LocalDateTime) -> Unit {

    override fun invoke(day: LocalDateTime) {
        // The route ends with this millisecond value, as route + "/CREATE/" + millis.
        val millis = DateUtils.toEpochMillis((day))
        navController.navigate(
            Route.CreateEventRoute.route + "/CREATE/" + millis,
            NavigateToRoot
        )
        // Logged after navigate is called, under the tracker's source.
        AnalyticsTracker.logEvent(viewModel.tracker.source, "add_event_cal_long_hold")
    }
}
