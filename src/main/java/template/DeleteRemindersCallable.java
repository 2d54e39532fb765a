/*
 * Deletes every reminder of one template inside a write transaction and returns Unit. It uses the
 * shared statement held in TemplateDaoImpl.deleteRemindersQuery.
 */
package template;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeleteRemindersCallable implements Callable {
   /**
    * Bound as the single placeholder of the delete-by-templateId statement.
    */
   public final int templateId;
   public final TemplateDaoImpl dao;

   public DeleteRemindersCallable(final TemplateDaoImpl dao, final int templateId) {
      this.dao = dao;
      this.templateId = templateId;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      // acquire() hands out the DAO's shared statement. It must go back through release() in the
      // outer finally.
      final SupportSQLiteStatement _stmt = this.dao.deleteRemindersQuery.acquire();
      int _argIndex = 1;
      // Bound before the transaction starts; index 1 is the only placeholder.
      _stmt.bindLong(_argIndex, this.templateId);
      try {
         this.dao.db.beginTransaction();
         try {
            // Deleting zero rows is not an error, and the returned row count is discarded.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns without throwing.
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            this.dao.db.endTransaction();
         }
      } finally {
         // The statement goes back through release() on every path, including a failed delete.
         this.dao.deleteRemindersQuery.release(_stmt);
      }
   }
}
