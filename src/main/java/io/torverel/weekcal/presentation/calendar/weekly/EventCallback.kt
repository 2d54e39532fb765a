/*
 * Binds one event to a callback, so a no-argument invocation passes that event.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import app.calendar4.CalendarEvent

class EventCallback(
  private val callback: (CalendarEvent) -> Unit,
  private val event: CalendarEvent,
) : () -> Unit {
  override fun invoke() {
    callback(event)
  }
}
