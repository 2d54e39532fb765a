/*
 * Implements the template DAO over one Room database. The adapters and shared statements built in
 * the constructor are public fields so that the callables, which receive this DAO, can reach them.
 * getAll returns a Flow that watches both the templates and template_reminders tables.
 * loadReminders is the shared helper that both read callables call, inside their own transactions,
 * to fill reminder lists by template id.
 */
package template;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for templates and their reminders. Each operation wraps its work in a callable and
 * passes it, with the continuation, to CoroutinesRoom.
 */
@SuppressWarnings(
        {"unchecked", "removal"}
)
public final class TemplateDaoImpl implements TemplateDao {
   // Used by every callable for transactions and queries.
   public final RoomDatabase db;

   // The insert-or-replace adapter for templates. InsertTemplateCallable uses it to return the new
   // row id.
   public final TemplateInsertAdapter insertTemplateAdapter;

   public final ReminderInsertAdapter insertReminderAdapter;

   public final TemplateUpdateAdapter updateTemplateAdapter;

   public final TemplateDeleteQuery deleteTemplateQuery;

   public final ReminderDeleteQuery deleteRemindersQuery;

   // Deletes a single reminder by reminderId. It is defined inline and used only by
   // deleteReminder.
   public final SharedSQLiteStatement deleteReminderQuery;

   public TemplateDaoImpl(@NonNull final RoomDatabase db) {
      this.db = db;
      // The int arguments are ignored by each adapter constructor.
      this.insertTemplateAdapter = new TemplateInsertAdapter(db, 1);
      this.insertReminderAdapter = new ReminderInsertAdapter(db, 1);
      this.updateTemplateAdapter = new TemplateUpdateAdapter(db, 0);
      this.deleteTemplateQuery = new TemplateDeleteQuery(db);
      this.deleteRemindersQuery = new ReminderDeleteQuery(db);
      this.deleteReminderQuery = new SharedSQLiteStatement(db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM template_reminders WHERE reminderId = ?";
         }
      };
   }

   @Override
   public final Object insertTemplate(final TemplateDbEntity template,
           final Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(db, true, new InsertTemplateCallable(this, template), continuation);
   }

   @Override
   public final Object updateTemplate(final TemplateDbEntity template, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new UpdateTemplateCallable(this, template), continuation);
   }

   @Override
   public final Object insertReminders(final TemplateReminderDbEntity[] reminders,
           final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new InsertRemindersCallable(this, reminders), continuation);
   }

   @Override
   public final Object getTemplateWithReminders(final int templateId,
           final Continuation<? super TemplateWithRemindersDbEntity> continuation) {
      // A fresh pooled query with one placeholder is acquired per call, and TemplateByIdCallable
      // releases it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM templates WHERE templateId = ?", 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, templateId);
      // A new CancellationSignal per call lets the running query be cancelled along with the
      // coroutine.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(db, true, _cancellationSignal, new TemplateByIdCallable(this, _statement), continuation);
   }

   @Override
   public final Object deleteTemplate(final int templateId,
           final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new DeleteTemplateCallable(this, templateId), continuation);
   }

   @Override
   public final Object deleteReminders(final int templateId, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new DeleteRemindersCallable(this, templateId), continuation);
   }

   @Override
   public final Object deleteReminder(final int reminderId, final Continuation<? super Unit> continuation) {
      // Uses the same acquire, bind, transaction and release pattern as DeleteTemplateCallable,
      // written inline against deleteReminderQuery.
      return CoroutinesRoom.execute(db, true, () -> {
         final SupportSQLiteStatement _stmt = deleteReminderQuery.acquire();
         _stmt.bindLong(1, reminderId);
         try {
            db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         } finally {
            deleteReminderQuery.release(_stmt);
         }
      }, continuation);
   }

   @Override
   public final Flow getAll() {
      final String _sql = "SELECT * FROM templates";
      // No arguments are bound. The query lives as long as the callable and is released in the
      // callable's finalize().
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Both tables are listed, so a change to either one, such as a newly inserted reminder,
      // makes the flow run the query again.
      return CoroutinesRoom.createFlow(db, true, new String[] {"template_reminders", "templates"}, new AllTemplatesCallable(this, _statement));
   }

   // Appends reminders to the lists already keyed in _map. It never adds keys, so rows for ids
   // that are not in the map are skipped.
   public final void loadReminders(
           @NonNull final LongSparseArray<ArrayList<TemplateReminderDbEntity>> _map) {
      // An empty map returns at once, without running any query.
      if (_map.size() == 0) {
         return;
      }
      // Above 999 ids, one statement would need more than 999 placeholders, which is SQLite's
      // long-standing default limit. The map goes to RelationUtil in chunks instead.
      if (_map.size() > 999) {
         // Each smaller map handed back re-enters this method and takes the normal path below.
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> { loadReminders(map); return Unit.INSTANCE; });
         return;
      }
      // For 3 keys, the finished SQL ends with IN (?,?,?).
      final StringBuilder _stringBuilder = new StringBuilder("SELECT `reminderId`,`templateId`,`minutes` FROM `template_reminders` WHERE `templateId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      int _argIndex = 1;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      // Binds the keys in the map's index order, starting at position 1.
      for (int i = 0; i < _map.size(); i++) {
         final long _item = _map.keyAt(i);
         _stmt.bindLong(_argIndex, _item);
         _argIndex++;
      }
      // Runs while the caller's transaction is still open.
      final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
      try {
         final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
         // Without a templateId column there is no way to group rows, so nothing is added.
         if (_itemKeyIndex == (-1)) {
            return;
         }
         // The fixed indexes match the explicit column order of the SELECT above.
         final int _cursorIndexOfReminderId = 0;
         final int _cursorIndexOfTemplateId = 1;
         final int _cursorIndexOfMinutes = 2;
         while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_itemKeyIndex);
            // A null result means the row's templateId has no entry in the map, so the row is
            // ignored.
            final ArrayList<TemplateReminderDbEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
               final Integer _tmpReminderId_1;
               if (_cursor.isNull(_cursorIndexOfReminderId)) {
                  _tmpReminderId_1 = null;
               } else {
                  // reminderId may be NULL; templateId and minutes are read as primitives.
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
