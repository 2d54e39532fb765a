package template;

import androidx.annotation.NonNull;

import cn.e0_2;

import k5.f_2;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeleteTemplateCallable implements Callable {
   public final int templateId;

   public final TemplateDaoImpl dao;

   public DeleteTemplateCallable(final TemplateDaoImpl dao, final int templateId) {
      this.dao = dao;
      this.templateId = templateId;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      final f_2 _stmt = dao.deleteTemplateQuery.a();
      int _argIndex = 1;
      _stmt.i0(_argIndex, templateId);
      // The bind happens before c(). j() runs on every path inside, and the statement is returned
      // through c() last.
      try {
         dao.db.c();
         try {
            _stmt.z();
            dao.db.o();
            return e0_2.a;
         } finally {
            dao.db.j();
         }
      } finally {
         dao.deleteTemplateQuery.c(_stmt);
      }
   }
}
