package app.autocolor;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.j0_2;

import s.m_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns the first row with its rules, or null when the query yields no rows.
 */
public final class LoadFirstWithRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final j0_2 query;

    public LoadFirstWithRulesCallable(AutoColorDaoImpl dao, j0_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        j0_2 query = this.query;
        AutoColorDaoImpl dao = this.dao;
        f0_2 database = dao.database;
        database.c();
        Object result;
        try {
            Cursor cursor = i5.b_2.b(database, query, true);
            try {
                int autoColorIdIndex = i5.a_2.b(cursor, "autoColorId");
                int colorIndex = i5.a_2.b(cursor, "color");
                m_2<ArrayList<RuleDbEntity>> rulesMap = new m_2<>();
                // Keys are gathered from every row, even though only the first row is built below.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.d(key)) {
                        rulesMap.h(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                dao.loadRulesInto(rulesMap);
                // Stays null if the cursor is empty.
                result = null;
                if (cursor.moveToFirst()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    // A null id yields an empty list instead of a lookup.
                    ArrayList rules = (rulesKey != null) ? rulesMap.e(rulesKey.longValue()) : new ArrayList<>();
                    result = new AutoColorWithRulesDbEntity(autoColor, rules);
                }
                database.o();
            } finally {
                cursor.close();
                // Released after one run, so each getAutoColorById call builds its own query.
                query.release();
            }
        } finally {
            database.j();
        }
        return result;
    }
}
