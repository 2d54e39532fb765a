/*
 * Maps a TemplateDbEntity onto an UPDATE of every templates column, keyed by that same entity's
 * templateId. UpdateTemplateCallable acquires the statement, binds one entity and executes it.
 */
package template;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TemplateUpdateAdapter extends EntityDeletionOrUpdateAdapter {
      /**
       * The int argument is unused.
       */
      public TemplateUpdateAdapter(final RoomDatabase db,int i) {
         super(db);
      }
      @Override
      @NonNull
      public final String createQuery() {
         // Placeholders 1 to 11 set the columns in order, and placeholder 12 is the WHERE key.
         // Setting templateId to the same value it is matched on leaves the key unchanged. OR
         // ABORT stops this statement on a constraint violation.
         return "UPDATE OR ABORT `templates` SET `templateId` = ?,`title` = ?,`location` = ?,`startHour` = ?,`startMinutes` = ?,`durationSeconds` = ?,`customColor` = ?,`calendarId` = ?,`repeatRules` = ?,`url` = ?,`notes` = ? WHERE `templateId` = ?";
      }
      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Object entity) {
         TemplateDbEntity typedValue= (TemplateDbEntity) entity;
         // Nullable fields bind NULL explicitly, because unboxing null for bindLong would throw.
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
         // calendarId is a primitive and is bound directly.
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
         // Index 12 repeats templateId for the WHERE clause. A null id binds NULL, and templateId
         // = NULL is never true in SQL, so no row is updated.
         if (typedValue.templateId == null) {
            statement.bindNull(12);
         } else {
            statement.bindLong(12, typedValue.templateId);
         }
      }
   }
