package io.torverel.weekcal.presentation.event.edit

import app.calendar2.ReminderForm
import s0.m1_2

class CalendarSelectedLambda(
    val calendarState: m1_2<ReminderForm?>,
    val flag: m1_2<Boolean>
) : (ReminderForm) -> Unit {
    override fun invoke(calendar: ReminderForm) {
        // State is stored before the flag is raised, so the selection is already set when the flag
        // turns true.
        calendarState.value = calendar
        flag.value = true
    }
}
