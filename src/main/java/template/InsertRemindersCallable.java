package template;

import androidx.annotation.NonNull;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InsertRemindersCallable implements Callable {
   public final TemplateReminderDbEntity[] reminders;

   public final TemplateDaoImpl dao;

   public InsertRemindersCallable(final TemplateDaoImpl dao,
         final TemplateReminderDbEntity[] reminders) {
      this.dao = dao;
      this.reminders = reminders;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      this.dao.db.beginTransaction();
      try {
         // The whole array goes through one insert() call inside the same transaction. If it
         // throws, setTransactionSuccessful() is skipped.
         this.dao.insertReminderAdapter.insert(reminders);
         this.dao.db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         this.dao.db.endTransaction();
      }
   }
}
