/*
 * Records a picked calendar event in shared Compose state, then sets the shared boolean flag to
 * true.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import app.calendar4.CalendarEvent

class EventSelectedHandler2(
    private val eventState: MutableState<CalendarEvent>,
    private val flagState: MutableState<Boolean>
) : (CalendarEvent) -> Unit {
    override fun invoke(event: CalendarEvent) {
        eventState.value = event
        flagState.value = true
    }
}
