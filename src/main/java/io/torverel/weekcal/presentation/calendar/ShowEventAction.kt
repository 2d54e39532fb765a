/*
 * Takes an event, stores it in the shared event state and then marks the sheet visible, the same
 * steps as EventSelectedHandler.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import app.calendar4.CalendarEvent
import kotlin.jvm.internal.Lambda

class ShowEventAction(
    val eventState: MutableState<CalendarEvent?>,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(1), (CalendarEvent) -> Unit {

    override fun invoke(event: CalendarEvent) {
        eventState.value = event
        sheetVisible.value = true
    }
}
