/*
 * Function object that navigates to the edit-template route in CREATE mode, passing the event's id
 * as the eventId query argument.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.navigation.NavHostController
import app.calendar2.EditMode
import app.calendar4.CalendarEvent
import app.navigation.Route

internal class NavigateToEventEditor(
    private val navController: NavHostController,
    private val event: CalendarEvent,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            route = "${Route.SettingsRoute.TemplatesRoute.EditTemplateRoute.route}/${EditMode.CREATE}?eventId=${event.id}",
        )
    }
}
