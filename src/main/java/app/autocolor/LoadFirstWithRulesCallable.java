/*
 * Loads the fenbetor row bound into the query by getAutoColorById, with its rules, inside one
 * transaction. It gathers the matching ids into a map and has loadRulesInto fill their rule lists.
 * It then builds an AutoColorWithRulesDbEntity from the first row only, returning null when no row
 * matches. The query is released after this single run.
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

public final class LoadFirstWithRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadFirstWithRulesCallable(AutoColorDaoImpl dao, RoomSQLiteQuery query) {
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
        Object result;
        try {
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                int autoColorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoColorId");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                LongSparseArray<ArrayList<RuleDbEntity>> rulesMap = new LongSparseArray<>();
                // Gathers keys from every returned row, even though only the first row is used.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.containsKey(key)) {
                        rulesMap.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                dao.loadRulesInto(rulesMap);
                result = null;
                // moveToFirst returns false on an empty result, which leaves result null. Any rows
                // after the first are ignored.
                if (cursor.moveToFirst()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    // For a non-null id the map always holds a list, because the first pass added
                    // one for each non-null id.
                    ArrayList rules = (rulesKey != null) ? rulesMap.get(rulesKey.longValue()) : new ArrayList<>();
                    result = new AutoColorWithRulesDbEntity(autoColor, rules);
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The query is released here, so each instance of this callable can run only once.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
