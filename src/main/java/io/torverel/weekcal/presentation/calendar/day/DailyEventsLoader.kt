package io.torverel.weekcal.presentation.calendar.day

import app.calendar4.DailyEvents
import app.events.DayEventsUseCase
import app.util.toEpochMillis
import app.util.toLocalDateTime
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

/**
 * The events of one day, by the week page's rules: all-day events (stored at UTC midnight) are
 * read at the same local time; an event is in the day when it starts in it, or starts before it and
 * ends after the day has begun; multi-day timed events go with the all-day ones, and timed events
 * sharing a title and start time show once.
 */
internal suspend fun getDailyEvents(date: LocalDate, eventRepository: DayEventsUseCase): DailyEvents {
    val dayStart = date.atTime(0, 0).toEpochMillis()
    val dayEnd = date.atTime(23, 59, 59).toEpochMillis()
    // A day either side, so all-day events whose UTC midnight falls outside the local day are read.
    val margin = TimeUnit.DAYS.toMillis(1)
    val events = eventRepository.eventQuery.getEventsForTimeRange(dayStart - margin, dayEnd + margin)
    val inDay = events.filter { event ->
        val start = if (event.allDay) event.startTime.toLocalDateTime(ZoneOffset.UTC).toEpochMillis() else event.startTime
        val end = if (event.allDay) event.endTime.toLocalDateTime(ZoneOffset.UTC).toEpochMillis() else event.endTime
        (start in dayStart..dayEnd) || (start < dayStart && end > dayStart)
    }
    val allDay = inDay.filter { it.allDay || it.spansMultipleDays() }.distinct()
    val timed = inDay.filter { !it.allDay && !it.spansMultipleDays() }.distinctBy { it.title to it.startTime }
    return DailyEvents(allDay, timed)
}
