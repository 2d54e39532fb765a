package template;

import androidx.annotation.NonNull;

import cn.e0_2;

import k5.f_2;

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
      dao.db.c();
      try {
         final TemplateUpdateAdapter _adapter = dao.updateTemplateAdapter;
         // The statement goes back through c() in the inner finally, before o() or j(), even when
         // binding or execution throws.
         final f_2 _stmt = _adapter.a();
         try {
            _adapter.d(_stmt, template);
            _stmt.z();
         } finally {
            _adapter.c(_stmt);
         }
         dao.db.o();
         return e0_2.a;
      } finally {
         dao.db.j();
      }
   }
}
