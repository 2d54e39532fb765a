/*
 * Binds one calendar event to an action, giving a no-argument callback that passes it on.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import app.calendar4.CalendarEvent

class InvokeWithArgument(
    val action: (CalendarEvent) -> Unit,
    val item: CalendarEvent,
) : () -> Unit by { action(item) }
