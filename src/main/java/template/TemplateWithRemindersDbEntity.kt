/*
 * Pairs a template row with every reminder row whose templateId matches it.
 */
package template

import androidx.room.Embedded
import androidx.room.Relation

data class TemplateWithRemindersDbEntity(
    @Embedded
    val template: TemplateDbEntity,

    @Relation(
        parentColumn = "templateId",
        entityColumn = "templateId",
    )
    val reminders: List<TemplateReminderDbEntity>
)
