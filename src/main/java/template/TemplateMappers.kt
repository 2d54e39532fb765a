/*
 * Converts between the app's TemplateCreateRequest and the Room entities by copying each field by
 * name.
 */
package template

import app.calendar4.TemplateCreateRequest
import app.calendar4.TemplatePageData

/**
 * The request's reminders are not included here and must be stored separately as
 * TemplateReminderDbEntity rows.
 */
fun TemplateCreateRequest.toDbEntity(): TemplateDbEntity =
    TemplateDbEntity(
        templateId = templateId,
        title = title,
        location = location,
        startHour = startHour,
        startMinutes = startMinutes,
        durationSeconds = durationSeconds,
        calendarId = calendarId,
        customColor = customColor,
        repeatRules = repeatRules,
        url = url,
        notes = notes
    )

/**
 * Each stored reminder becomes a TemplatePageData built from its minutes alone, so reminderId and
 * the row's templateId are dropped.
 */
fun TemplateWithRemindersDbEntity.toTemplateModel(): TemplateCreateRequest =
    TemplateCreateRequest(
        templateId = template.templateId,
        title = template.title,
        location = template.location,
        startHour = template.startHour,
        startMinutes = template.startMinutes,
        durationSeconds = template.durationSeconds,
        calendarId = template.calendarId,
        customColor = template.customColor,
        repeatRules = template.repeatRules,
        url = template.url,
        notes = template.notes,
        reminders = reminders.map { TemplatePageData(it.minutes) }
    )
