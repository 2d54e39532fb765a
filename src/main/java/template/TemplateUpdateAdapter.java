package template;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.j_2;

import k5.f_2;

/**
 * Updates one template matched by templateId. OR ABORT stops the statement on a constraint
 * conflict.
 */
public final class TemplateUpdateAdapter extends j_2 {
      public TemplateUpdateAdapter(final f0_2 db,int i) {
         super(db, i);
      }
      @Override
      @NonNull
      public final String b() {
         return "UPDATE OR ABORT `templates` SET `templateId` = ?,`title` = ?,`location` = ?,`startHour` = ?,`startMinutes` = ?,`durationSeconds` = ?,`customColor` = ?,`calendarId` = ?,`repeatRules` = ?,`url` = ?,`notes` = ? WHERE `templateId` = ?";
      }
      /**
       * Indexes 1 to 11 set the columns in the order of b(); index 12 is the WHERE key.
       */
      @Override
      public final void d(@NonNull final f_2 statement, @NonNull final Object entity) {
         TemplateDbEntity typedValue= (TemplateDbEntity) entity;
         if (typedValue.templateId == null) {
            statement.x0(1);
         } else {
            statement.i0(1, typedValue.templateId);
         }
         if (typedValue.title == null) {
            statement.x0(2);
         } else {
            statement.a0(2, typedValue.title);
         }
         if (typedValue.location == null) {
            statement.x0(3);
         } else {
            statement.a0(3, typedValue.location);
         }
         if (typedValue.startHour == null) {
            statement.x0(4);
         } else {
            statement.i0(4, typedValue.startHour);
         }
         if (typedValue.startMinutes == null) {
            statement.x0(5);
         } else {
            statement.i0(5, typedValue.startMinutes);
         }
         if (typedValue.durationSeconds == null) {
            statement.x0(6);
         } else {
            statement.i0(6, typedValue.durationSeconds);
         }
         if (typedValue.customColor == null) {
            statement.x0(7);
         } else {
            statement.i0(7, typedValue.customColor);
         }
         statement.i0(8, typedValue.calendarId);
         if (typedValue.repeatRules == null) {
            statement.x0(9);
         } else {
            statement.a0(9, typedValue.repeatRules);
         }
         if (typedValue.url == null) {
            statement.x0(10);
         } else {
            statement.a0(10, typedValue.url);
         }
         if (typedValue.notes == null) {
            statement.x0(11);
         } else {
            statement.a0(11, typedValue.notes);
         }
         // The same templateId is bound again, so the row's id is rewritten to itself. A null id
         // binds NULL, and since "= NULL" is never true in SQL, no row is updated.
         if (typedValue.templateId == null) {
            statement.x0(12);
         } else {
            statement.i0(12, typedValue.templateId);
         }
      }
   }
