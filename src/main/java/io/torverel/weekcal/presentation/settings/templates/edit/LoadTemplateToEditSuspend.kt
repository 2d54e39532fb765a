/*
 * Loads the template named by templateId into the editor's form states and keeps it in
 * currentTemplate for a later save. A null id sends TemplateLoadFailed on eventChannel and returns
 * before saveState is set, so the screen keeps its earlier state. Missing optional template fields
 * fall back to defaults: empty text, the current clock hour and minute, zero seconds of duration,
 * and -1 as the color id. A found template and a missing one both end with saveState set to
 * Editing with confirmation enabled.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar4.DurationOption
import app.calendar4.ReminderOption
import app.calendar4.TemplateCreateRequest as Template
import app.calendar2.ReminderForm
import app.calendar3.findEventById
import reminder.ui.getReminderLabelRes
import java.time.LocalTime

internal suspend fun EditTemplateViewModel.loadTemplateToEditSuspend() {
    val templateIdValue = this.templateId

    if (templateIdValue == null) {
        this.eventChannel.send(
            TemplateSaveResult.TemplateLoadFailed
        )
        // Returning here skips the saveState update at the end of the function.
        return
    } else {
        val template: Template? =
            this.templateTracker.repository
                .getTemplateById(templateIdValue)

        // Stored even when null. In edit mode, onConfirmClickedSuspend then returns without saving
        // or sending any result.
        this.currentTemplate = template

        if (template != null) {
            this.title.value = template.title

            this.location.value =
                template.location ?: ""

            // The fallback reads the device clock at load time, so an unset hour or minute shows
            // the current time of day.
            this.startHour.intValue =
                template.startHour
                    ?: LocalTime.now().hour

            this.startMinute.intValue =
                template.startMinutes
                    ?: LocalTime.now().minute

            // A null duration is passed to DurationOption.fromSeconds as 0 seconds.
            this.duration.value =
                DurationOption.fromSeconds(
                    seconds =
                        template.durationSeconds ?: 0
                )

            val reminderFields =
                template.reminders.map {

                    val reminderOption =
                        ReminderOption.fromMinutes(
                            it.minutes
                        )
                    // Offsets without a preset option get the generic "custom" label
                    ReminderForm(
                        label =
                            if (reminderOption != null) {
                                getReminderLabelRes(
                                    reminderOption
                                )
                            } else {
                                io.torverel.weekcal.core.R.string.custom
                            },
                        minutesBefore =
                            it.minutes
                    )
                }

            this.reminders.value = reminderFields

            this.color.value =
                findEventById(
                    eventId =
                        template.customColor
                            ?: -1L
                )

            this.url.value =
                template.url ?: ""

            this.notes.value =
                template.notes ?: ""

            // The selection keeps its current value if the stored calendar id is not among
            // calendarChoices.
            val selectedCalendar =
                this.calendarChoices
                    .firstOrNull {
                        it.id == template.calendarId
                    }

            // Unlike the fields above, the calendar is only overwritten on a match, so an unknown
            // calendarId keeps the previous selection.
            if (selectedCalendar != null) this.selectedOption.value =
                selectedCalendar

            this.repeatingForm.value =
                this.recurrenceMapper.toRepeatingForm(
                    rrule = template.repeatRules
                )
        }
    }

    this.saveState.value =
        EditState.Editing(
            calendars = this.calendarChoices,
            confirmButtonEnabled = true
        )
}
