/*
 * Deletes one template row by id inside a transaction through TemplateDaoImpl.deleteTemplateQuery
 * and returns Unit. It follows the same acquire, bind, execute and release pattern as
 * DeleteRemindersCallable, but targets the templates table.
 */
package template;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeleteTemplateCallable implements Callable {
   /**
    * Widened to long when it is bound at index 1.
    */
   public final int templateId;

   public final TemplateDaoImpl dao;

   public DeleteTemplateCallable(final TemplateDaoImpl dao, final int templateId) {
      this.dao = dao;
      this.templateId = templateId;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      final SupportSQLiteStatement _stmt = dao.deleteTemplateQuery.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, templateId);
      // The bind happens before beginTransaction(). endTransaction() runs on every path inside, and the
      // statement is returned through release() last.
      try {
         dao.db.beginTransaction();
         try {
            // The affected row count is ignored, so an unknown id still completes normally.
            _stmt.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            dao.db.endTransaction();
         }
      } finally {
         dao.deleteTemplateQuery.release(_stmt);
      }
   }
}
