/*
 * Builds the list emitted by getAll's flow. Inside one transaction it collects the distinct
 * fenbetor ids, has loadRulesInto fill their rule lists, and pairs each fenbetor row with its
 * list. The flow reruns call() on each table change, so the same query object runs repeatedly and
 * call() never releases it.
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
 * Loads every fenbetor row with its rules. This is the instance getAll passes to CoroutinesRoom.createFlow.
 */
public final class LoadAllWithRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadAllWithRulesCallable(AutoColorDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        ArrayList result;
        try {
            Cursor cursor = DBUtil.query(database, this.query, true, null);
            try {
                int autoColorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoColorId");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                LongSparseArray<ArrayList<RuleDbEntity>> rulesMap = new LongSparseArray<>();
                // First pass: adds one empty list per distinct non-null id, and repeated ids add
                // nothing.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.containsKey(key)) {
                        rulesMap.put(key, new ArrayList<>());
                    }
                }
                // Rewinds the cursor so the second pass sees every row again.
                cursor.moveToPosition(-1);
                dao.loadRulesInto(rulesMap);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    // A null id cannot be a map key, so such a row gets its own empty list.
                    ArrayList rules = (rulesKey != null) ? rulesMap.get(rulesKey.longValue()) : new ArrayList<>();
                    result.add(new AutoColorWithRulesDbEntity(autoColor, rules));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once the callable is garbage-collected, since call()
        // keeps it for reuse.
        query.release();
    }
}
