/*
 * Updates one template row inside a transaction through TemplateDaoImpl.updateTemplateAdapter and
 * returns Unit.
 */
package template;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UpdateTemplateCallable implements Callable {
   public final TemplateDbEntity template;

   public final TemplateDaoImpl dao;

   public UpdateTemplateCallable(final TemplateDaoImpl dao, final TemplateDbEntity template) {
      this.dao = dao;
      this.template = template;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      // The transaction opens before the statement is acquired, so the whole update runs inside
      // it.
      dao.db.beginTransaction();
      try {
         final TemplateUpdateAdapter _adapter = dao.updateTemplateAdapter;
         // The statement goes back through release() in the inner finally, before the commit or endTransaction(), even when
         // binding or execution throws.
         final SupportSQLiteStatement _stmt = _adapter.acquire();
         try {
            _adapter.bind(_stmt, template);
            // The affected row count is discarded, so updating an id that has no row still
            // completes normally.
            _stmt.executeUpdateDelete();
         } finally {
            _adapter.release(_stmt);
         }
         // Reached only when bind and execute have returned without throwing.
         dao.db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         dao.db.endTransaction();
      }
   }
}
