/*
 * Fills the template editor's form states from an existing event looked up by id. It converts the
 * event's epoch-millisecond times into a local start hour and minute plus a duration option.
 * Reminders become ReminderForm entries, the calendar is matched against calendarChoices, and the
 * recurrence rule goes through recurrenceMapper. Whether or not the event is found, saveState ends
 * as Creating with confirmation enabled, so the screen leaves Loading even for an unknown id.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar2.ReminderForm
import app.calendar3.findEventById
import app.calendar4.DurationOption
import app.calendar4.ReminderOption
import app.util.DateUtils
import reminder.ui.getReminderLabelRes

internal suspend fun EditTemplateViewModel.loadEventDataSuspend(eventId: Long) {
    val event =
        this.templateEvents.getEventById(eventId)

    // A missing event leaves every form state untouched; only the saveState assignment below still
    // runs.
    if (event != null) {
        val startTime =
            DateUtils.epochMillisToSystemLocalDateTime(
                event.startTime
            )

        // Millisecond difference divided by 1000 and truncated to Int; e.g. a start of 0 and an
        // end of 5,400,000 give 5400 seconds.
        val durationSeconds =
            ((event.endTime - event.startTime) / 1000).toInt()

        this.title.value = event.title

        this.location.value = event.location

        this.startHour.intValue = startTime.hour

        this.startMinute.intValue = startTime.minute

        this.duration.value =
            DurationOption.fromSeconds(durationSeconds)

        val reminderFields =
            event.reminders.map {

                val reminderOption =
                    ReminderOption.fromMinutes(
                        it.minutes
                    )

                // Offsets without a preset option get the generic "custom" label
                ReminderForm(
                    label = if (reminderOption != null) {
                        getReminderLabelRes(
                            reminderOption
                        )
                    } else {
                        io.torverel.weekcal.core.R.string.custom
                    },
                    minutesBefore = it.minutes
                )
            }

        this.reminders.value =
            reminderFields

        this.color.value =
            findEventById(
                eventId = event.customReminder
            )

        // Empty string when the event has no alarm, or the alarm has no custom app URI.
        this.url.value =
            event.alarm?.customAppUri ?: ""

        this.notes.value =
            event.description

        // The selected calendar stays as it was if the event's calendar is not among
        // calendarChoices.
        val selectedCalendar =
            this.calendarChoices.firstOrNull {
                it.id == event.calendar.id
            }

        this.selectedOption.value =
            selectedCalendar ?: this.selectedOption.value

        this.repeatingForm.value =
            this.recurrenceMapper.toRepeatingForm(
                rrule = event.recurrence?.rrule
            )
    }

    this.saveState.value =
        EditState.Creating(
            calendars = this.calendarChoices,
            confirmButtonEnabled = true
        )
}
