package template

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TemplateDao {
    /**
     * Returns the row id of the new template.
     */
    @Insert
    suspend fun insertTemplate(template: TemplateDbEntity): Long

    /**
     * A duplicate (templateId, minutes) pair makes the whole insert fail.
     */
    @Insert
    suspend fun insertReminders(reminders: Array<TemplateReminderDbEntity>)

    @Update
    suspend fun updateTemplate(template: TemplateDbEntity)

    /**
     * Reads templates and reminders in one transaction and emits again when either table changes.
     */
    @Transaction
    @Query("SELECT * FROM TemplateDbEntity")
    fun getAll(): Flow<List<TemplateWithRemindersDbEntity>>

    /**
     * Its reminders go with it through the cascade.
     */
    @Query("DELETE FROM TemplateDbEntity where templateId = :templateId")
    suspend fun deleteTemplate(templateId: Int)

    @Query("DELETE FROM TemplateReminderDbEntity where reminderId = :reminderId")
    suspend fun deleteReminder(reminderId: Int)

    @Query("DELETE FROM TemplateReminderDbEntity where templateId = :templateId")
    suspend fun deleteReminders(templateId: Int)
}
