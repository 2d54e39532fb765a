package template;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.o0_2;

/**
 * Removes the one template row matching the bound templateId.
 */
public final class TemplateDeleteQuery extends o0_2 {
      public TemplateDeleteQuery(final f0_2 db) {
         super(db);
      }
      @Override
      @NonNull
      public final String b() {
         return "DELETE FROM templates WHERE templateId = ?";
      }
   }
