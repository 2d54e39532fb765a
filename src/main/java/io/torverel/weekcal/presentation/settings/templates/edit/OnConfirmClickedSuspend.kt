package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar4.TemplateCreateRequest as Template
import app.calendar4.TemplatePageData
import app.calendar2.EditMode as TemplateMode

internal suspend fun EditTemplateViewModel.onConfirmClickedSuspend() {

    val templateNameValue =
        this.templateName.value

    val notesValue =
        this.templateDescription.value

    val startHourValue =
        this.startHour.intValue

    val startMinuteValue =
        this.startMinute.intValue

    val durationValue =
        this.duration.value?.seconds

    val selectedTemplateItemValue =
        this.selectedTemplateItem.value?.value

    val calendarIdNullable =
        this.selectedOption.value?.id

    // With no calendar selected the click does nothing: nothing is saved and no result event is
    // sent.
    val calendarId =
        calendarIdNullable ?: return

    val repeatChangedForm =
        this.errorMessage.value

    val reminderText =
        this.reminderText.value

    val notes =
        this.notes.value

    // Only the minute offsets are saved; labels are rebuilt from them on load.
    val alarmList =
        this.selectedDays.value.map {
            it.minutesBefore
        }

    val template =
        this.currentTemplate

    // Any mode other than CREATE updates the template loaded earlier; if none was loaded, nothing
    // is saved or sent.
    if (
        this.templateMode !=
        TemplateMode.CREATE
    ) {
        if (template == null) {
            return
        }

        // Keeps the loaded template's id; the repeat form is turned back into an rrule, null when
        // it maps to no recurrence.
        val updatedTemplate =
            Template(
                templateId = template.id,
                title = templateNameValue,
                location = notesValue,
                startHour = startHourValue,
                startMinutes = startMinuteValue,
                durationSeconds = durationValue,
                customColor =
                    selectedTemplateItemValue,
                calendarId = calendarId,
                repeatRules =
                    this.analytics.timeZoneMapper.toRecurrence(
                        repeatChangedForm
                    )?.rrule,
                url = reminderText,
                notes = notes,
                reminders =
                    alarmList.map {
                        TemplatePageData(
                            minutes = it
                        )
                    }
            )

        this.analytics
            .source
            .updateTemplate(updatedTemplate)

        // The success event is sent only after update returns.
        this.eventChannel.send(
            TemplateSaveResult
                .TemplateUpdatedSuccess
        )
    } else {
        this.templateDefaults.invoke(
            templateNameValue,
            notesValue,
            startHourValue,
            startMinuteValue,
            durationValue,
            selectedTemplateItemValue,
            calendarId,
            repeatChangedForm,
            reminderText,
            notes,
            alarmList
        )

        this.eventChannel.send(
            TemplateSaveResult
                .TemplateCreatedSuccess
        )
    }
}
