package io.torverel.weekcal.presentation.calendar.minimonth

import app.calendar4.DailyEvents
import app.events.EventQueryBundle
import app.events.GetMonthlyEventsByDayContinuation
import java.time.LocalDate

/** The events of [date]'s month, one entry for each of its days (GetMonthlyEventsByDayContinuation). */
internal suspend fun getMonthlyEventsByDay(date: LocalDate, eventRepository: EventQueryBundle): Map<LocalDate, DailyEvents> =
    GetMonthlyEventsByDayContinuation(date, eventRepository).getMonthlyEventsByDay()
