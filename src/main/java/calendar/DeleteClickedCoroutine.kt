/*
 * Returns early with no current event; otherwise passes it to calendarRepository, then emits
 * EventDeleted.
 */
package calendar

import io.torverel.weekcal.presentation.event.details.EventDetailsViewModel

suspend fun EventDetailsViewModel.deleteClicked() {
    val event = currentEvent ?: return
    calendarRepository.invoke(event)

    navigationEvents.send(EventDetailsEffect.EventDeleted)
}
