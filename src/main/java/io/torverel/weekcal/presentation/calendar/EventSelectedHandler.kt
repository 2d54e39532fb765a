/*
 * Callback that stores the tapped event and only then shows the sheet, so anything reading
 * eventState once the sheet shows finds the event set.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import app.calendar4.CalendarEvent
import kotlin.jvm.internal.Lambda

class EventSelectedHandler(
    val eventState: MutableState<CalendarEvent?>,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(1), (CalendarEvent) -> Unit {

    override fun invoke(event: CalendarEvent) {
        eventState.value = event
        sheetVisible.value = true
    }

}
