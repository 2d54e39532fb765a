package app.events

import app.calendar4.CalendarEvent
import app.calendar3.CalendarRepository
import app.calendar3.EventsRepository

class GetEventByIdUseCase(
    private val eventRepository: EventsRepository,
    private val calendarRepository: CalendarRepository
) {
    /** Returns the [CalendarEvent] with [id], looked up among the known calendars. */
    suspend fun getEventById(id: Long): CalendarEvent? {
        val calendars = calendarRepository.getCalendars()
        return eventRepository.getEventById(id, calendars)
    }
}
