/*
 * Thin wrapper over TemplateDao that exposes templates as a Flow and adapts argument and result
 * types.
 */
package template

import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class TemplatesDbProvider(val dao: TemplateDao) {

    val templatesFlow: Flow<List<TemplateWithRemindersDbEntity>> =
        dao.getAll()

    suspend fun insertReminders(reminders: List<TemplateReminderDbEntity>) =
        dao.insertReminders(reminders.toTypedArray())

    /**
     * Narrows the rowid to Int, matching templateId's type.
     */
    suspend fun insertTemplate(template: TemplateDbEntity): Int = dao.insertTemplate(template).toInt()
}
