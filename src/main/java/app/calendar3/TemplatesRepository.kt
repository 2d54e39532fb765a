/*
 * Stores template requests through a database provider, writing the template row and its reminder
 * rows as separate calls. An insert links reminders to the id returned for the new template, while
 * updates and deletes use the request's own id.
 */
package app.calendar3

import app.calendar4.TemplateCreateRequest
import template.TemplateReminderDbEntity
import template.TemplatesDbProvider
import template.toDbEntity
import template.toTemplateModel

class TemplatesRepository(
    val localSource: TemplatesDbProvider
) {
    suspend fun insertTemplate(template: TemplateCreateRequest) {
        // The id returned here links every reminder row, and reminderId stays null so the database
        // can assign it.
        val templateId = localSource.insertTemplate(template.toDbEntity())
        val templateReminders = template.reminders.map { reminder ->
            TemplateReminderDbEntity(
                reminderId = null,
                templateId = templateId,
                minutes = reminder.minutes
            )
        }
        localSource.insertReminders(templateReminders)
    }

    suspend fun updateTemplate(template: TemplateCreateRequest) {
        // A request without an id is ignored, here and in deleteTemplate.
        val templateId = template.templateId ?: return

        localSource.dao.updateTemplate(template.toDbEntity())
        // The reminders are replaced as a set: all old rows for the template are deleted, then the
        // request's current list is inserted.
        localSource.dao.deleteReminders(templateId)

        val reminders = template.reminders.map { reminder ->
            TemplateReminderDbEntity(
                reminderId = null,
                templateId = templateId,
                minutes = reminder.minutes
            )
        }
        localSource.insertReminders(reminders)
    }

    suspend fun deleteTemplate(template: TemplateCreateRequest) {
        val templateId = template.templateId ?: return
        localSource.dao.deleteTemplate(templateId)
        localSource.dao.deleteReminders(templateId)
    }

    suspend fun getTemplateById(id: Int): TemplateCreateRequest? {
        val dbEntity = localSource.dao.getTemplateWithReminders(id)
        return dbEntity?.toTemplateModel()
    }
}
