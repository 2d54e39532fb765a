/*
 * Room row for one template. A null templateId lets the database assign one on insert.
 */
package template

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Reminders live in template_reminders and point back here by templateId.
 */
@Entity(tableName = "templates")
data class TemplateDbEntity(
    @PrimaryKey(true)
    @JvmField val templateId: Int?, // make primary key auto generate

    @JvmField val title: String,

    @JvmField val location: String?,

    @JvmField val startHour: Int?,

    @JvmField val startMinutes: Int?,

    // The duration of an entity
    @JvmField val durationSeconds: Int?,

    @JvmField val customColor: Long?,

    @JvmField val calendarId: Long,

    @JvmField val repeatRules: String?,

    @JvmField val url: String?,

    @JvmField val notes: String?
)
