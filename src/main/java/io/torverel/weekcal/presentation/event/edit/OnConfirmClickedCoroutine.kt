/*
 * Saves the edit form. In create mode it resolves the chosen calendar, records it as last used and
 * creates an event; otherwise it updates the loaded event. Every form field is read from view
 * model state at call time. Start and end are converted to epoch millis, and reminders are reduced
 * to minute offsets. Whichever of the locals calendar or event is non-null decides the path, and
 * the result is sent as an EventResult on the view model's channel.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar2.EditMode
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import app.util.DateUtils

class OnConfirmClickedCoroutine(
    private val viewModel: EditEventViewModel,
) {
    suspend fun run() {
        var calendar: Calendar2? = null
        var event: CalendarEvent? = null
        if (viewModel.editAction == EditMode.CREATE) {
            val selectedCalendarId = viewModel.selectedCalendar.value?.id
            // first throws if no entry in events has the selected id, so a missing selection fails
            // here before anything is saved.
            calendar = viewModel.events.first { it.id == selectedCalendarId }
            // This is stored before the create call, so the last calendar is kept even if creation
            // then fails.
            viewModel.setLastCalendarIdUseCase.repository.calendarSource.setLastCalendarId(calendar.id)
        } else {
            // Editing needs a loaded event
            event = viewModel.event ?: return
        }
        val title = viewModel.title.value
        val description = viewModel.description.value
        val isAllDay = viewModel.isAllDay()
        val startMillis = DateUtils.toEpochMillis(viewModel.startDateTime)
        val endMillis = DateUtils.toEpochMillis(viewModel.endDateTime)
        val reminders = viewModel.reminders.value
        val reminderMinutes = reminders.map { it.minutesBefore }
        val color = viewModel.selectedAccount.value
        val eventNotes = viewModel.notes.value
        val eventLocation = viewModel.location.value
        val repeatingForm = viewModel.repeatingForm.value
        if (calendar != null) {
            val createdEvent = viewModel.eventRepository.invoke(
                title,
                description,
                isAllDay,
                startMillis,
                endMillis,
                reminderMinutes,
                color,
                calendar,
                eventNotes,
                eventLocation,
                repeatingForm
            )

            // A null return from the creator counts as failure, and the same rule applies to the
            // saver below.
            if (createdEvent == null) {
                viewModel.eventChannel.send(EventResult.EventCreationFailure)
            } else {
                viewModel.eventChannel.send(EventResult.EventCreationSuccess)
            }
        } else if (event != null) {
            val updatedEvent = viewModel.eventSaver.invoke(
                event,
                title,
                description,
                isAllDay,
                startMillis,
                endMillis,
                reminderMinutes,
                color,
                eventNotes,
                eventLocation,
                repeatingForm
            )

            if (updatedEvent == null) {
                viewModel.eventChannel.send(EventResult.EventUpdateFailure)
            } else {
                viewModel.eventChannel.send(EventResult.EventUpdateSuccess)
            }
        }
    }
}
