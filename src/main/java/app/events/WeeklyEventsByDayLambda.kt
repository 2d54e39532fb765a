package app.events

import app.calendar4.DailyEvents
import app.util.resetTimeOfDay
import app.util.toCalendar
import app.util.toEpochMillis
import app.util.toLocalDate
import app.util.toLocalDateTime
import java.time.ZoneOffset
import java.time.LocalDate
import java.util.concurrent.TimeUnit

class WeeklyEventsByDayLambda(
    private val date: LocalDate,
    private val useCase: GetWeeklyEventsByDayUseCase
) : suspend () -> Map<Int, DailyEvents> {
    override suspend fun invoke(): Map<Int, DailyEvents> {
        val calendar = date.toCalendar()
        // Moves back to the locale's first weekday, then clears the time, giving midnight at week
        // start.
        calendar.set(java.util.Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.resetTimeOfDay()

        val weekStartMillis = calendar.timeInMillis
        // Week end is start plus exactly seven days. For example, a start of 0 gives 604,800,000
        // ms.
        val weekEndMillis = weekStartMillis + TimeUnit.DAYS.toMillis(7)
        val weekEvents = useCase.eventRepository.getEventsForTimeRange(weekStartMillis, weekEndMillis)

        val result = mutableMapOf<Int, DailyEvents>()
        // Keys 0 to 6 are days counted from week start. The calendar advances one date per pass.
        for (i in 0 until 7) {
            val localDate = calendar.toLocalDate()
            val dayStart = localDate.atTime(0, 0).toEpochMillis()
            val dayEnd = localDate.atTime(23, 59, 59).toEpochMillis()

            // All-day events are stored at UTC midnight: they are moved to the same local time and
            // clamped to the week before checking the day. An event is in the day when it starts
            // in it, or starts before it and ends after the day has begun.
            val inDay = weekEvents.filter { event ->
                val start = if (event.allDay) maxOf(event.startTime.toLocalDateTime(ZoneOffset.UTC).toEpochMillis(), weekStartMillis) else event.startTime
                val end = if (event.allDay) minOf(event.endTime.toLocalDateTime(ZoneOffset.UTC).toEpochMillis(), weekEndMillis) else event.endTime
                (start in dayStart..dayEnd) || (start < dayStart && end > dayStart)
            }
            // Multi-day timed events go with all-day ones. Regular events are deduplicated by
            // title and start time.
            val allDay = (inDay.filter { it.allDay || it.spansMultipleDays() }).distinct()
            val regular = inDay.filter { !it.allDay && !it.spansMultipleDays() }.distinctBy { it.title to it.startTime }

            result[i] = DailyEvents(allDay, regular)
            calendar.add(java.util.Calendar.DATE, 1)
        }
        return result
    }
}
