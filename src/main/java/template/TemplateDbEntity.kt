package template

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Updates match rows by templateId, so an updated entity must carry the stored id.
 */
@Entity
data class TemplateDbEntity(
    @PrimaryKey(true)
    val templateId: Int?, // make primary key auto generate

    val title: String,

    val location: String?,

    val startHour: Int?,

    val startMinutes: Int?,

    // The duration of an entity
    val durationSeconds: Int?,

    val customColor: Long?,

    val calendarId: Long,

    val repeatRules: String?,

    val url: String?,

    val notes: String?
)
