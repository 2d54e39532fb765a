package template;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.j_2;

import k5.f_2;

/**
 * Inserts reminder rows. A row that conflicts on an existing reminderId is replaced, not
 * duplicated.
 */
public final class ReminderInsertAdapter extends j_2 {
      public ReminderInsertAdapter(final f0_2 db,int i) {
         super(db, i);
      }

      @Override
      @NonNull
      public final String b() {
         return "INSERT OR REPLACE INTO `template_reminders` (`reminderId`,`templateId`,`minutes`) VALUES (?,?,?)";
      }

      @Override
      public final void d(@NonNull final f_2 statement, @NonNull final Object entity) {
         TemplateReminderDbEntity typedValue = (TemplateReminderDbEntity) entity;
         // A null reminderId binds NULL; templateId and minutes are always bound as values.
         if (typedValue.reminderId == null) {
            statement.x0(1);
         } else {
            statement.i0(1, typedValue.reminderId);
         }
         statement.i0(2, typedValue.templateId);
         statement.i0(3, typedValue.minutes);
      }
   }
