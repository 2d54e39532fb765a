/*
 * Supplies the SQL for the shared statement that deletes one template row. DeleteTemplateCallable
 * binds the templateId at index 1.
 */
package template;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TemplateDeleteQuery extends SharedSQLiteStatement {
      public TemplateDeleteQuery(final RoomDatabase db) {
         super(db);
      }
      @Override
      @NonNull
      public final String createQuery() {
         return "DELETE FROM templates WHERE templateId = ?";
      }
   }
