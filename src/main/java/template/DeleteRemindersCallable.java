package template;

import androidx.annotation.NonNull;

import cn.e0_2;

import k5.f_2;

import java.util.concurrent.Callable;

/**
 * Deletes all reminder rows of one template through the statement owned by the DAO's
 * deleteRemindersQuery.
 */
@SuppressWarnings("unchecked")
public final class DeleteRemindersCallable implements Callable {
   public final int templateId;
   public final TemplateDaoImpl dao;

   public DeleteRemindersCallable(final TemplateDaoImpl dao, final int templateId) {
      this.dao = dao;
      this.templateId = templateId;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      final f_2 _stmt = this.dao.deleteRemindersQuery.a();
      int _argIndex = 1;
      _stmt.i0(_argIndex, this.templateId);
      try {
         this.dao.db.c();
         try {
            _stmt.z();
            // o() is reached only if z() returns without throwing.
            this.dao.db.o();
            return e0_2.a;
         } finally {
            this.dao.db.j();
         }
      } finally {
         // The statement goes back through c() on every path, including a failed delete.
         this.dao.deleteRemindersQuery.c(_stmt);
      }
   }
}
