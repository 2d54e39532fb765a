/*
 * Reads every editor form state and saves it either as a new template or as an update to
 * currentTemplate, then reports the outcome on eventChannel. Without a selected calendar it
 * returns before saving or sending anything. In any mode other than CREATE, it builds a
 * TemplateCreateRequest that keeps the loaded template's id, converts the repeat form to an RRULE
 * string and hands it to analytics.source.updateTemplate. In CREATE mode it passes the raw values,
 * including the unconverted repeat form, to templateDefaults.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar4.TemplateCreateRequest as Template
import app.calendar4.TemplatePageData
import app.calendar2.EditMode as TemplateMode

internal suspend fun EditTemplateViewModel.onConfirmClickedSuspend() {

    val titleValue =
        this.title.value

    val locationValue =
        this.location.value

    val startHourValue =
        this.startHour.intValue

    val startMinuteValue =
        this.startMinute.intValue

    val durationValue =
        this.duration.value?.seconds

    val colorValue =
        this.color.value?.value

    val calendarIdNullable =
        this.selectedOption.value?.id

    // This return ends the whole function, so no result event is sent when no calendar is chosen.
    val calendarId =
        calendarIdNullable ?: return

    val repeatChangedForm =
        this.repeatingForm.value

    val urlValue =
        this.url.value

    val notes =
        this.notes.value

    // Only the minute offsets of the reminders are kept; their labels are dropped.
    val alarmList =
        this.reminders.value.map {
            it.minutesBefore
        }

    val template =
        this.currentTemplate

    if (
        this.templateMode !=
        TemplateMode.CREATE
    ) {
        // Edit mode with no loaded template exits silently: nothing is written and no event is
        // sent.
        if (template == null) {
            return
        }

        val updatedTemplate =
            Template(
                templateId = template.id,
                title = titleValue,
                location = locationValue,
                startHour = startHourValue,
                startMinutes = startMinuteValue,
                durationSeconds = durationValue,
                customColor =
                    colorValue,
                calendarId = calendarId,
                repeatRules =
                    this.analytics.timeZoneMapper.toRecurrence(
                        repeatChangedForm
                    )?.rrule,
                url = urlValue,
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

        // Sent only after updateTemplate returns; if that call throws, the success event is not
        // sent.
        this.eventChannel.send(
            TemplateSaveResult
                .TemplateUpdatedSuccess
        )
    } else {
        this.templateDefaults.invoke(
            titleValue,
            locationValue,
            startHourValue,
            startMinuteValue,
            durationValue,
            colorValue,
            calendarId,
            repeatChangedForm,
            urlValue,
            notes,
            alarmList
        )

        this.eventChannel.send(
            TemplateSaveResult
                .TemplateCreatedSuccess
        )
    }
}
