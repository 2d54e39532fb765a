package template;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.o0_2;

/**
 * Removes every reminder row of the bound templateId, not just a single reminder.
 */
public final class ReminderDeleteQuery extends o0_2 {
      public ReminderDeleteQuery(final f0_2 database) {
         super(database);
      }
      @Override
      @NonNull
      public final String b() {
         return "DELETE FROM template_reminders WHERE templateId = ?";
      }
   }
