/*
 * Reads every fenbetor row with its rules inside one transaction, for the one-shot getAllFenbeTor
 * call. It walks the cursor twice. The first pass collects the distinct autoColorId keys into a
 * map of empty lists. After loadRulesInto has filled those lists from the rules table, the second
 * pass builds one AutoColorWithRulesDbEntity per row.
 */
package app.autocolor;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads every fenbetor row with its rules for getAllFenbeTor. It is single-use because the
 * query is released at the end of call().
 */
public final class LoadAllFenbeTorCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadAllFenbeTorCallable(AutoColorDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        RoomSQLiteQuery query = this.query;
        AutoColorDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        ArrayList result;
        try {
            // The rows are read in two passes, so the cursor has to move back to the start; the
            // inner finally closes it.
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                int autoColorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoColorId");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                LongSparseArray<ArrayList<RuleDbEntity>> rulesMap = new LongSparseArray<>();
                // This pass only gathers distinct non-null ids. Duplicates are skipped by the containsKey()
                // check, so ids 3, 3 and 7 yield keys 3 and 7.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.containsKey(key)) {
                        rulesMap.put(key, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the second loop starts again at row 0.
                cursor.moveToPosition(-1);
                dao.loadRulesInto(rulesMap);
                // The list is sized to the row count, and an empty table yields an empty list.
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    // A row with a null id gets a fresh empty list. Other rows get the shared list
                    // for their key, so two rows with id 3 would share one list.
                    ArrayList rules = (rulesKey != null) ? rulesMap.get(rulesKey.longValue()) : new ArrayList<>();
                    result.add(new AutoColorWithRulesDbEntity(autoColor, rules));
                }
                // Marked successful only after both passes finish. An exception before this point
                // ends the transaction unsuccessfully.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Released after its one run; getAllFenbeTor builds a new query for each call.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
