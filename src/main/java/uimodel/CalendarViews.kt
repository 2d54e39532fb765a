package uimodel

import app.calendar2.CalendarView
import app.calendar4.Calendar2

/**
 * The calendars as the event and template forms show them: id, name and the colour the calendar
 * is shown in (its custom colour when set, else the provider's).
 */
fun List<Calendar2>.toCalendarViews(): List<CalendarView> =
    map { CalendarView(id = it.id, color = it.defaultReminder(), name = it.name) }
