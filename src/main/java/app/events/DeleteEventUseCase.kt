/*
 * Cancels an event by its id through the repository, then logs the deletion.
 */
package app.events

import app.calendar3.EventsRepository
import app.calendar4.CalendarEvent

class DeleteEventUseCase(
    val repository: EventsRepository,
    val analytics: AnalyticsWrapper2
) {
    suspend operator fun invoke(event: CalendarEvent) {
        repository.cancelEvent(event.id)
        analytics.tracker.logEvent("event_deleted")
    }
}
