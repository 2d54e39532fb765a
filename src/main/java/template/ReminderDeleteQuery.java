/*
 * Supplies the SQL for the shared statement that removes all reminder rows of one template.
 * DeleteRemindersCallable binds the templateId at index 1.
 */
package template;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReminderDeleteQuery extends SharedSQLiteStatement {
      public ReminderDeleteQuery(final RoomDatabase database) {
         super(database);
      }
      @Override
      @NonNull
      public final String createQuery() {
         return "DELETE FROM template_reminders WHERE templateId = ?";
      }
   }
