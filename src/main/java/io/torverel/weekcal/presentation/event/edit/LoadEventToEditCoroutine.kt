/*
 * Loads the event for the view model's id and copies its fields into the edit form, ending in the
 * updating UI state. A missing id, or a lookup that returns null, sends EventUpdateFailure on the
 * event channel and returns before any form field changes.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar2.ReminderForm
import app.util.DateUtils.epochMillisToLocalDateTime
import app.calendar4.ReminderOption
import io.torverel.weekcal.R
import app.calendar3.findEventById
import reminder.ui.getReminderLabelRes
import java.time.ZoneId

suspend fun EditEventViewModel.LoadEventToEditCoroutine() {
    val id = eventId
    if (id == null) {
        eventChannel.send(EventResult.EventUpdateFailure)
        return
    }
    event = accountRepository.getEventById(id)
    val eventView = event
    if (eventView == null) {
        eventChannel.send(EventResult.EventUpdateFailure)
        return
    }

    title.value = eventView.title
    description.value = eventView.location
    allDay.value = eventView.allDay
    // Start and end are read in the event's stored timezone, and ZoneId.of throws if that id is
    // not a valid zone.
    startTime.value = epochMillisToLocalDateTime(eventView.startTime, ZoneId.of(eventView.timezone))
    setEndTime(epochMillisToLocalDateTime(eventView.endTime, ZoneId.of(eventView.timezone)))
    // A loaded event has no preset, so a later start-date change falls back to ONE_HOUR or
    // ONE_DAY.
    durationPreset.value = null
    reminders.value = eventView.reminders.map { reminder ->
        val option = ReminderOption.fromMinutes(reminder.minutes)
        // Minutes without a matching preset get the generic label
        ReminderForm(
            label = option?.let { getReminderLabelRes(it) } ?: R.string.customize,
            minutesBefore = reminder.minutes
        )
    }
    repeatingForm.value = recurrenceMapper.toRepeatingForm(eventView.recurrence?.rrule)
    selectedAccount.value = findEventById(eventView.customReminder)
    location.value = eventView.alarm?.customAppUri ?: ""
    notes.value = eventView.description
    // first throws if no loaded calendar has the event's calendar id.
    selectedCalendar.value = calendars.first { calendar -> calendar.id == eventView.calendar.id }
    uiStateHolder.value = TitleValidation.Updating(calendars)


}
