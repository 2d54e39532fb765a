/*
 * Loads every template row with its reminders and maps them into TemplateWithRemindersDbEntity
 * objects for the flow built in TemplateDaoImpl.getAll. call() makes two passes over one cursor.
 * The first pass records each distinct non-null templateId as a key with an empty list.
 * loadReminders then fills all those lists in one batch. The second pass builds one result per row
 * and attaches the filled list. call() never releases the query, so it can run again. The query is
 * released only in finalize().
 */
package template;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

@SuppressWarnings("unchecked")
public final class AllTemplatesCallable implements Callable {
   /**
    * The bound query acquired in getAll. It stays held across calls.
    */
   public final RoomSQLiteQuery _statement;

   /**
    * The owning DAO. It supplies db and loadReminders.
    */
   public final TemplateDaoImpl dao;

   public AllTemplatesCallable(final TemplateDaoImpl dao, final RoomSQLiteQuery _statement) {
      this.dao = dao;
      this._statement = _statement;
   }

   @NonNull
   @Override
   public final Object call() throws Exception {
      // beginTransaction() here and endTransaction() in the outer finally enclose both the template query and the reminder
      // lookup.
      this.dao.db.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.dao.db, this._statement, true, null);
         try {
            // Columns are looked up by name once. A missing column throws here, before any row is
            // read.
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
            final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinutes");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfCustomColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customColor");
            final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
            final int _cursorIndexOfRepeatRules = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatRules");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            // Keyed by template id. Each value starts empty and is filled in place by
            // loadReminders, and duplicate ids collapse to one entry.
            final LongSparseArray<ArrayList<TemplateReminderDbEntity>> _collectionReminders = new LongSparseArray<ArrayList<TemplateReminderDbEntity>>();
            while (_cursor.moveToNext()) {
               final Long _tmpKey;
               // A row with a null id gets no map entry, so it later receives a fresh empty list.
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               if (_tmpKey != null) {
                  if (!_collectionReminders.containsKey(_tmpKey)) {
                     _collectionReminders.put(_tmpKey, new ArrayList<TemplateReminderDbEntity>());
                  }
               }
            }
            // Rewinds to before the first row so that the second moveToNext() loop starts at row 0
            // again.
            _cursor.moveToPosition(-1);
            // Fills every list in the map; the second pass reads them back by key.
            dao.loadReminders(_collectionReminders);
            // The capacity equals the row count because each row yields exactly one result.
            final List<TemplateWithRemindersDbEntity> _result = new ArrayList<TemplateWithRemindersDbEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
               final TemplateDbEntity _tmpTemplate;
               final Integer _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  // Read as an Integer for the entity. The same column is read again below as a
                  // Long for the map key.
                  _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
               }
               final String _tmpTitle;
               if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
               }
               final String _tmpLocation;
               if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
               } else {
                  _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
               }
               final Integer _tmpStartHour;
               if (_cursor.isNull(_cursorIndexOfStartHour)) {
                  _tmpStartHour = null;
               } else {
                  _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
               }
               final Integer _tmpStartMinutes;
               if (_cursor.isNull(_cursorIndexOfStartMinutes)) {
                  _tmpStartMinutes = null;
               } else {
                  _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
               }
               final Integer _tmpDurationSeconds;
               if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
                  _tmpDurationSeconds = null;
               } else {
                  _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
               }
               final Long _tmpCustomColor;
               if (_cursor.isNull(_cursorIndexOfCustomColor)) {
                  _tmpCustomColor = null;
               } else {
                  _tmpCustomColor = _cursor.getLong(_cursorIndexOfCustomColor);
               }
               final long _tmpCalendarId;
               // calendarId is read as a primitive long, with no null branch.
               _tmpCalendarId = _cursor.getLong(_cursorIndexOfCalendarId);
               final String _tmpRepeatRules;
               if (_cursor.isNull(_cursorIndexOfRepeatRules)) {
                  _tmpRepeatRules = null;
               } else {
                  _tmpRepeatRules = _cursor.getString(_cursorIndexOfRepeatRules);
               }
               final String _tmpUrl;
               if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
               } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
               }
               final String _tmpNotes;
               if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
               } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
               }
               // The constructor arguments follow the column order read above.
               _tmpTemplate = new TemplateDbEntity(_tmpTemplateId, _tmpTitle, _tmpLocation, _tmpStartHour, _tmpStartMinutes, _tmpDurationSeconds, _tmpCustomColor, _tmpCalendarId, _tmpRepeatRules, _tmpUrl, _tmpNotes);
               final ArrayList<TemplateReminderDbEntity> _tmpRemindersCollection;
               final Long _tmpKey_1;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpKey_1 = null;
               } else {
                  _tmpKey_1 = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               if (_tmpKey_1 != null) {
                  // Rows that share an id get the same list instance. For example, two rows with
                  // templateId 5 both receive the one list loaded for key 5.
                  _tmpRemindersCollection = _collectionReminders.get(_tmpKey_1);
               } else {
                  // A row with a null id gets its own empty list, so reminders are never null.
                  _tmpRemindersCollection = new ArrayList<TemplateReminderDbEntity>();
               }
               _result.add(new TemplateWithRemindersDbEntity(_tmpTemplate, _tmpRemindersCollection));
            }
            // setTransactionSuccessful() runs only after every row is mapped; an exception while mapping skips it.
            this.dao.db.setTransactionSuccessful();
            return _result;
         } finally {
            // The cursor closes before endTransaction() runs in the outer finally.
            _cursor.close();
         }
      } finally {
         this.dao.db.endTransaction();
      }
   }

   @Override
   public final void finalize() {
      // Returns the query to Room's pool only when this object is finalized.
      _statement.release();
   }
}
