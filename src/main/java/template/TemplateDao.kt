/*
 * Room access to templates and their reminders. Inserts return generated row ids, and getAll emits
 * a new list whenever either table changes.
 */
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
     * Returns the SQLite rowid, which for the integer primary key is the generated templateId.
     */
    @Insert
    suspend fun insertTemplate(template: TemplateDbEntity): Long

    /**
     * A duplicate (templateId, minutes) pair replaces the stored reminder (INSERT OR REPLACE).
     */
    @Insert
    suspend fun insertReminders(reminders: Array<TemplateReminderDbEntity>)

    @Update
    suspend fun updateTemplate(template: TemplateDbEntity)

    /**
     * The relation is filled by a second query on template_reminders, so running both in one
     * transaction keeps templates and reminders consistent.
     */
    @Transaction
    @Query("SELECT * FROM templates")
    fun getAll(): Flow<List<TemplateWithRemindersDbEntity>>

    /**
     * The foreign-key cascade also removes this template's reminders.
     */
    @Query("DELETE FROM templates where templateId = :templateId")
    suspend fun deleteTemplate(templateId: Int)

    /**
     * Returns null when no template has that id.
     */
    @Transaction
    @Query("SELECT * FROM templates WHERE templateId = :templateId")
    suspend fun getTemplateWithReminders(templateId: Int): TemplateWithRemindersDbEntity?

    @Query("DELETE FROM template_reminders where reminderId = :reminderId")
    suspend fun deleteReminder(reminderId: Int)

    @Query("DELETE FROM template_reminders where templateId = :templateId")
    suspend fun deleteReminders(templateId: Int)
}
