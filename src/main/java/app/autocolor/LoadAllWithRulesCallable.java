package app.autocolor;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.j0_2;

import s.m_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads every fenbetor row with its rules. This is the instance getAll passes to g5.b_2.
 */
public final class LoadAllWithRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final j0_2 query;

    public LoadAllWithRulesCallable(AutoColorDaoImpl dao, j0_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        f0_2 database = dao.database;
        database.c();
        ArrayList result;
        try {
            Cursor cursor = i5.b_2.b(database, this.query, true);
            try {
                int autoColorIdIndex = i5.a_2.b(cursor, "autoColorId");
                int colorIndex = i5.a_2.b(cursor, "color");
                m_2<ArrayList<RuleDbEntity>> rulesMap = new m_2<>();
                // The first pass collects each distinct non-null autoColorId, so the rules for all
                // rows come from one loadRulesInto call. For example, rows with ids 3, 3 and 7
                // give two keys.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.d(key)) {
                        rulesMap.h(key, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row; without this the second moveToNext loop would
                // find no rows left.
                cursor.moveToPosition(-1);
                dao.loadRulesInto(rulesMap);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    // A null id gets a fresh empty list. Any other id was registered in the first
                    // pass.
                    ArrayList rules = (rulesKey != null) ? rulesMap.e(rulesKey.longValue()) : new ArrayList<>();
                    result.add(new AutoColorWithRulesDbEntity(autoColor, rules));
                }
                database.o();
            } finally {
                cursor.close();
            }
        } finally {
            database.j();
        }
        return result;
    }

    /**
     * The query is released here rather than in call(), so call() can run more than once on the
     * same instance.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
