/*
 * Groups one month's events by date. The month containing date is queried once and split into
 * timed and all-day events, and the all-day events become day-index spans. A walk over the month
 * then gives every date an entry, even an empty one, with its events ordered by start time.
 */
package app.events

import model.AllDaySpan
import app.calendar4.CalendarEvent
import app.calendar4.DailyEvents
import app.util.DateUtils
import java.time.LocalDate
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt

class GetMonthlyEventsByDayContinuation(
    private val date: LocalDate,
    private val eventQueryBundle: EventQueryBundle,
) {
    suspend fun getMonthlyEventsByDay(): Map<LocalDate, DailyEvents> {
        val calendar = Calendar.getInstance().apply {
            DateUtils.setToMonthStart(this, date)
        }

        val monthStartTime = calendar.timeInMillis
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Moves the calendar to 23:59:59 on the last day, so both the query and the span clipping
        // below stop there.
        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)

        val monthEndTime = calendar.timeInMillis

        val monthlyEvents = eventQueryBundle.eventQuery.getEventsForTimeRange(
            monthStartTime,
            monthEndTime
        )
        val timeBasedMonthlyEvents = monthlyEvents.filter { !it.allDay }
        val allDayMonthlyEvents = monthlyEvents.filter { it.allDay }

        // Clips each all-day event to the month and converts its start to a day offset, so an
        // event that began last month gets offset 0.
        val allDaySpans = allDayMonthlyEvents.map { event ->
            val eventStart = max(event.startTime, monthStartTime)

            // 8.64E7 ms is one day
            val startIndex = (
                (eventStart - monthStartTime).toFloat() / 8.64E7f
            ).roundToInt()

            // Despite its name, endIndex is a length in days: the clipped end minus the clipped
            // start, rounded. For example, day 3 00:00 to day 5 00:00 gives 2.
            val endIndex = (
                (event.endTime.coerceAtMost(monthEndTime) - eventStart).toFloat() / 8.64E7f
            ).roundToInt()

            // Forcing a length of at least 1 keeps zero-length or sub-day events visible on their
            // start day.
            AllDaySpan(
                startIndex = max(startIndex, 0),
                endIndex = max(endIndex, 1),
                event
            )
        }

        val resultMap = mutableMapOf<LocalDate, DailyEvents>()
        val currentCalendar = Calendar.getInstance().apply {
            DateUtils.setToMonthStart(this, date)
        }

        repeat(daysInMonth) { index ->
            val currentLocalDate = DateUtils.toLocalDate(currentCalendar)

            // Determine whether the event fell into the current day
            val startOfDay = DateUtils.toEpochMillis(currentLocalDate.atTime(0, 0, 0))
            val endOfDay = DateUtils.toEpochMillis(currentLocalDate.atTime(23, 59, 59))

            // Cover entire day: events starting in it, or starting before it and ending after the
            // day has begun
            val timedEventsByDay = timeBasedMonthlyEvents.filter {
                // For example, an event from 22:00 yesterday to 01:00 today is kept, but one
                // ending exactly at midnight is not, because the test is strict.
                it.startTime in startOfDay..endOfDay || (it.startTime < startOfDay && it.endTime > startOfDay)
            }

            // Filter events to the current day
            val dayAllDaySpans = allDaySpans.filter {
                // A span covers indexes startIndex until startIndex + endIndex, so startIndex 3
                // with endIndex 2 covers indexes 3 and 4.
                val endIndex = it.startIndex + it.endIndex
                index in it.startIndex until endIndex
            }

            // Extract original CalendarEvent objects from spans
            val allDayEvents = dayAllDaySpans.distinct().map { span ->
                span.event
            }.sortedWith(EventStartComparator())

            // Filter for uniqueness
            val timeBasedEvents = timedEventsByDay.distinctBy {
                // distinctBy keeps the first event of each title and start-time pair.
                Pair(
                    it.title, it.startTime        // you can also add endTime in case title is ambiguous
                )
            }
                .sortedWith(EventStartOrderComparator())

            resultMap[currentLocalDate] = DailyEvents(
                allDayEvents,
                timeBasedEvents
            )
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return resultMap
    }

    /**
     * Both comparators order by start time alone, and sortedWith is stable, so ties keep their
     * filtered order.
     */
    private class EventStartComparator : Comparator<CalendarEvent> {
        override fun compare(a: CalendarEvent, b: CalendarEvent): Int {
            return compareValues(a.startTime, b.startTime)
        }
    }

    private class EventStartOrderComparator : Comparator<CalendarEvent> {
        override fun compare(a: CalendarEvent, b: CalendarEvent): Int {
            return compareValues(a.startTime, b.startTime)
        }
    }
}
