/*
 * Room row for one reminder of a template, holding a minutes value.
 */
package template

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a template cascades to its reminders, and the unique index allows each minutes value
 * only once per template.
 */
@Entity(
    tableName = "template_reminders",
    foreignKeys = [ForeignKey(
        entity = TemplateDbEntity::class,
        parentColumns = ["templateId"],
        childColumns = ["templateId"],
        onDelete = CASCADE
    )],
    indices = [Index("templateId", "minutes", unique = true)]
)
data class TemplateReminderDbEntity(
    @PrimaryKey(true)
    @JvmField val reminderId: Int?,

    @JvmField val templateId: Int,

    @JvmField val minutes: Int
)
