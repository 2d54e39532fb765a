/*
 * Maps a TemplateDbEntity onto an insert-or-replace that covers all eleven templates columns.
 * TemplateDaoImpl holds one instance, and InsertTemplateCallable calls insertAndReturnId on it.
 */
package template;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TemplateInsertAdapter extends EntityInsertionAdapter {
      /**
       * The int argument is unused.
       */
      public TemplateInsertAdapter(final RoomDatabase db, int i) {
         super(db);
      }

      @Override
      @NonNull
      public final String createQuery() {
         // With OR REPLACE, a template whose templateId already exists overwrites that row.
         // Placeholders 1 to 11 follow this column list, and bind() must match it.
         return "INSERT OR REPLACE INTO `templates` (`templateId`,`title`,`location`,`startHour`,`startMinutes`,`durationSeconds`,`customColor`,`calendarId`,`repeatRules`,`url`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Object entity) {
         TemplateDbEntity typedValue = (TemplateDbEntity) entity;
         // Nullable fields bind NULL explicitly, because unboxing a null value for bindLong or
         // passing it to bindString would throw.
         if (typedValue.templateId == null) {
            statement.bindNull(1);
         } else {
            statement.bindLong(1, typedValue.templateId);
         }
         if (typedValue.title == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, typedValue.title);
         }
         if (typedValue.location == null) {
            statement.bindNull(3);
         } else {
            statement.bindString(3, typedValue.location);
         }
         if (typedValue.startHour == null) {
            statement.bindNull(4);
         } else {
            // Integer fields widen through bindLong; for example, startHour 9 binds as 9L.
            statement.bindLong(4, typedValue.startHour);
         }
         if (typedValue.startMinutes == null) {
            statement.bindNull(5);
         } else {
            statement.bindLong(5, typedValue.startMinutes);
         }
         if (typedValue.durationSeconds == null) {
            statement.bindNull(6);
         } else {
            statement.bindLong(6, typedValue.durationSeconds);
         }
         if (typedValue.customColor == null) {
            statement.bindNull(7);
         } else {
            statement.bindLong(7, typedValue.customColor);
         }
         // calendarId is a primitive, so it is bound with no null branch.
         statement.bindLong(8, typedValue.calendarId);
         if (typedValue.repeatRules == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, typedValue.repeatRules);
         }
         if (typedValue.url == null) {
            statement.bindNull(10);
         } else {
            statement.bindString(10, typedValue.url);
         }
         if (typedValue.notes == null) {
            statement.bindNull(11);
         } else {
            statement.bindString(11, typedValue.notes);
         }
      }
   }
