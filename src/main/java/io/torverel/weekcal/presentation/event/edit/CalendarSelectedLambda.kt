/*
 * Callback that stores the picked reminder form in the shared state, then sets the captured flag
 * to true.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar2.ReminderForm
import androidx.compose.runtime.MutableState

class CalendarSelectedLambda(
    val calendarState: MutableState<ReminderForm?>,
    val flag: MutableState<Boolean>
) : (ReminderForm) -> Unit {
    override fun invoke(calendar: ReminderForm) {
        calendarState.value = calendar
        flag.value = true
    }
}
