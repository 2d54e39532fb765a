package template;

import androidx.annotation.NonNull;

import cn.e0_2;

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
      this.dao.db.c();
      try {
         // The whole array goes through one f() call inside the same c()/j() bracket. If it
         // throws, o() is skipped.
         this.dao.insertReminderAdapter.f(reminders);
         this.dao.db.o();
         return e0_2.a;
      } finally {
         this.dao.db.j();
      }
   }
}
