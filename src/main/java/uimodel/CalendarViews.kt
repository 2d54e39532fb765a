package uimodel

import app.calendar2.CalendarView
import app.calendar4.Calendar2

/**
 * The calendars as the forms list and pick them: id, the colour they are shown in and name.
 */
fun List<Calendar2>.toCalendarViews(): List<CalendarView> =
    map { CalendarView(id = it.id, color = it.defaultReminder(), name = it.name) }
