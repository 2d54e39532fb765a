/*
 * Turns template form fields into a create request and inserts it through the templates
 * repository, then logs the creation. The recurrence is kept only as its rule string, and each
 * reminder minute becomes one page-data entry.
 */
package app.events

import app.calendar3.TemplatesRepository
import app.calendar4.TemplateCreateRequest
import app.calendar4.TemplatePageData
import app.calendar2.RepeatingForm

class CreateTemplateUseCase(
    val repository: TemplatesRepository,
    val locationMapper: TimeZoneMapper,
    val analytics: AnalyticsWrapper2
) {
    suspend operator fun invoke(
        name: String,
        description: String?,
        durationHours: Int?,
        durationMinutes: Int?,
        durationSeconds: Int?,
        startTimeMillis: Long?,
        endTimeMillis: Long,
        repeatingForm: RepeatingForm?,
        timeZone: String?,
        calendarId: String?,
        reminders: List<Int>
    ) {
        // The safe call leaves the rule null when the mapper returns no recurrence.
        val recurrenceRule = locationMapper.toRecurrence(repeatingForm)?.rrule
        val reminderPages = reminders.map { TemplatePageData(minutes = it) }

        val request = TemplateCreateRequest(
            null,
            name,
            description,
            durationHours,
            durationMinutes,
            durationSeconds,
            startTimeMillis,
            endTimeMillis,
            recurrenceRule,
            timeZone,
            calendarId,
            reminderPages
        )
        repository.insertTemplate(request)
        // This runs only after insertTemplate returns, so an exception from the insert skips the
        // log.
        analytics.tracker.logEvent("template_created")
    }
}
