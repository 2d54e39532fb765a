/*
 * Binds a TemplateReminderDbEntity into an insert-or-replace on template_reminders.
 * InsertRemindersCallable passes whole arrays through this adapter.
 */
package template;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReminderInsertAdapter extends EntityInsertionAdapter {
      /**
       * The int argument is unused; only the database reaches the superclass.
       */
      public ReminderInsertAdapter(final RoomDatabase db,int i) {
         super(db);
      }

      @Override
      @NonNull
      public final String createQuery() {
         // Because of OR REPLACE, a reminder whose key already exists overwrites the old row
         // instead of failing.
         return "INSERT OR REPLACE INTO `template_reminders` (`reminderId`,`templateId`,`minutes`) VALUES (?,?,?)";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Object entity) {
         TemplateReminderDbEntity typedValue = (TemplateReminderDbEntity) entity;
         // A null reminderId binds NULL instead of unboxing, which would throw a
         // NullPointerException.
         if (typedValue.reminderId == null) {
            statement.bindNull(1);
         } else {
            statement.bindLong(1, typedValue.reminderId);
         }
         statement.bindLong(2, typedValue.templateId);
         statement.bindLong(3, typedValue.minutes);
      }
   }
