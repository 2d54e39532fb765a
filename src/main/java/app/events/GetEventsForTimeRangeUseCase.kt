/*
 * Looks up the enabled calendars, then queries the events repository for the time range restricted
 * to them, as one suspend call.
 */
package app.events

import app.calendar4.CalendarEvent
import app.calendar3.CalendarRepository
import app.calendar3.EventsRepository

/**
 * Returns all events for the given timeframe one time.
 */
class GetEventsForTimeRangeUseCase(
    private val eventRepository: EventsRepository,
    private val calendarRepository: CalendarRepository
) {
    suspend fun getEventsForTimeRange(startTime: Long, endTime: Long): List<CalendarEvent> {
        // Only enabled calendars are passed on to the event query below.
        val enabledCalendars = calendarRepository.getEnabledCalendars()
        return eventRepository.getEventsForTimeRange(
            startTime, 
            endTime,
            enabledCalendars
        )
    }
}
