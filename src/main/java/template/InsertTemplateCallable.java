package template;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InsertTemplateCallable implements Callable {
   public final TemplateDbEntity template;

   public final TemplateDaoImpl dao;

   public InsertTemplateCallable(final TemplateDaoImpl dao, final TemplateDbEntity template) {
      this.dao = dao;
      this.template = template;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      this.dao.db.beginTransaction();
      try {
         // Returns the Long from insertAndReturnId(). setTransactionSuccessful() runs only if the insert does not throw, and endTransaction() always
         // runs.
         final Long _result = this.dao.insertTemplateAdapter.insertAndReturnId(template);
         this.dao.db.setTransactionSuccessful();
         return _result;
      } finally {
         this.dao.db.endTransaction();
      }
   }
}
