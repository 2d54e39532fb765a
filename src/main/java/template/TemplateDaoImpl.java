package template;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import do_.z0_2;

import app.dispatch.f0_2;
import app.dispatch.f_2;
import app.dispatch.j0_2;

import i5.a_2;
import i5.b_2;
import i5.d_2;

import java.util.ArrayList;

import s.m_2;

/**
 * Data access for templates and their reminders. Each operation wraps its work in a callable and
 * passes it, with the continuation, to f_2.
 */
@SuppressWarnings(
        {"unchecked", "removal"}
)
public final class TemplateDaoImpl implements TemplateDao {
   public final f0_2 db;

   public final TemplateInsertAdapter insertTemplateAdapter;

   public final ReminderInsertAdapter insertReminderAdapter;

   public final TemplateUpdateAdapter updateTemplateAdapter;

   public final TemplateDeleteQuery deleteTemplateQuery;

   public final ReminderDeleteQuery deleteRemindersQuery;

   public TemplateDaoImpl(@NonNull final f0_2 db) {
      this.db = db;
      this.insertTemplateAdapter = new TemplateInsertAdapter(db, 1);
      this.insertReminderAdapter = new ReminderInsertAdapter(db, 1);
      this.updateTemplateAdapter = new TemplateUpdateAdapter(db, 0);
      this.deleteTemplateQuery = new TemplateDeleteQuery(db);
      this.deleteRemindersQuery = new ReminderDeleteQuery(db);
   }

   @Override
   public final Object insertTemplate(final TemplateDbEntity template,
           final InsertTemplateContinuation continuation) {
      return f_2.b(db, new InsertTemplateCallable(this, template), continuation);
   }

   @Override
   public final Object updateTemplate(final TemplateDbEntity template, final UpdateTemplateContinuation continuation) {
      return f_2.b(db, new UpdateTemplateCallable(this, template), continuation);
   }

   @Override
   public final Object insertReminders(final TemplateReminderDbEntity[] reminders,
           final jn.c_2 continuation) {
      return f_2.b(db, new InsertRemindersCallable(this, reminders), continuation);
   }

   @Override
   public final Object deleteTemplate(final int templateId, final TemplateByIdContinuation continuation) {
      // Binds templateId to the single placeholder. TemplateByIdCallable releases this statement
      // after it runs.
      final j0_2 _statement = j0_2.a(1, "SELECT * FROM templates WHERE templateId = ?");
      int _argIndex = 1;
      _statement.i0(_argIndex, templateId);
      // A new signal is created per call, so cancelling one read leaves the others alone.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return f_2.a(db, _cancellationSignal, new TemplateByIdCallable(this, _statement), continuation);
   }

   @Override
   public final Object deleteReminders(final int templateId,
           final DeleteTemplateContinuation continuation) {
      return f_2.b(db, new DeleteTemplateCallable(this, templateId), continuation);
   }

   @Override
   public final Object deleteReminder(final int templateId, final jn.c_2 continuation) {
      return f_2.b(db, new DeleteRemindersCallable(this, templateId), continuation);
   }

   @Override
   public final z0_2 getAll() {
      final String _sql = "SELECT * FROM templates";
      final j0_2 _statement = j0_2.a(0, _sql);
      // Both tables are named because each result combines rows from templates and
      // template_reminders.
      return new z0_2<>(new g5.b_2(true, db, new String[] {"template_reminders", "templates"}, new AllTemplatesCallable(this, _statement), null));
   }

   // Fills each list in _map with the reminders whose templateId equals its key. Keys without
   // reminders keep an empty list.
   public final void loadReminders(
           @NonNull final m_2<ArrayList<TemplateReminderDbEntity>> _map) {
      // With an empty map there is nothing to look up, so no query runs.
      if (_map.i() == 0) {
         return;
      }
      // Above 999 ids, one statement would need more than 999 placeholders, which is SQLite's
      // long-standing default limit. The map goes to i5.c_2.a instead.
      if (_map.i() > 999) {
         i5.c_2.a(_map, new com.lansano.otpublishers.headless.UI.fragment.d_2(this, 2));
         return;
      }
      final StringBuilder _stringBuilder = android.support.v4.media.a_2.e("SELECT `reminderId`,`templateId`,`minutes` FROM `template_reminders` WHERE `templateId` IN (");
      final int _inputSize = _map.i();
      d_2.a(_inputSize, _stringBuilder);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // One bound argument per key, so the IN list must hold exactly _inputSize placeholders.
      final int _argCount = 0 + _inputSize;
      int _argIndex = 1;
      final j0_2 _stmt = j0_2.a(_argCount, _sql);
      for (int i = 0; i < _map.i(); i++) {
         final long _item = _map.g(i);
         _stmt.i0(_argIndex, _item);
         _argIndex++;
      }
      final Cursor _cursor = b_2.b(db, _stmt, false);
      try {
         // If the result has no templateId column, the lists stay empty. The finally still closes
         // the cursor.
         final int _itemKeyIndex = a_2.a(_cursor, "templateId");
         if (_itemKeyIndex == (-1)) {
            return;
         }
         // These fixed positions follow the column order of the SELECT above; change both
         // together.
         final int _cursorIndexOfReminderId = 0;
         final int _cursorIndexOfTemplateId = 1;
         final int _cursorIndexOfMinutes = 2;
         while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_itemKeyIndex);
            final ArrayList<TemplateReminderDbEntity> _tmpRelation = _map.e(_tmpKey);
            // Rows whose templateId is not a key are skipped.
            if (_tmpRelation != null) {
               final Integer _tmpReminderId_1;
               if (_cursor.isNull(_cursorIndexOfReminderId)) {
                  _tmpReminderId_1 = null;
               } else {
                  _tmpReminderId_1 = _cursor.getInt(_cursorIndexOfReminderId);
               }
               final int _tmpTemplateId;
               _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
               final int _tmpMinutes;
               _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
               final TemplateReminderDbEntity _item_1 = new TemplateReminderDbEntity(_tmpReminderId_1, _tmpTemplateId, _tmpMinutes);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _cursor.close();
      }
   }
}
