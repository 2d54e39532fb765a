package app.autocolor;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;
import app.dispatch.j0_2;

import s.m_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads every fenbetor row with its rules for getAllFenbeTor. It is single-use because the
 * query is released at the end of call().
 */
public final class LoadAllFenbeTorCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final j0_2 query;

    public LoadAllFenbeTorCallable(AutoColorDaoImpl dao, j0_2 query) {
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
        ArrayList result;
        try {
            Cursor cursor = i5.b_2.b(database, query, true);
            try {
                int autoColorIdIndex = i5.a_2.b(cursor, "autoColorId");
                int colorIndex = i5.a_2.b(cursor, "color");
                m_2<ArrayList<RuleDbEntity>> rulesMap = new m_2<>();
                // This pass only gathers distinct non-null ids. Duplicates are skipped by the d()
                // check, so ids 3, 3 and 7 yield keys 3 and 7.
                while (cursor.moveToNext()) {
                    Long key = null;
                    if (!cursor.isNull(autoColorIdIndex)) {
                        key = cursor.getLong(autoColorIdIndex);
                    }
                    if (key != null && !rulesMap.d(key)) {
                        rulesMap.h(key, new ArrayList<>());
                    }
                }
                // Moves back before the first row so the build loop sees every row again.
                cursor.moveToPosition(-1);
                // This must run before the entities are built, since they take the lists filled
                // here.
                dao.loadRulesInto(rulesMap);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer id = cursor.isNull(autoColorIdIndex) ? null : Integer.valueOf(cursor.getInt(autoColorIdIndex));
                    long color = cursor.getLong(colorIndex);
                    AutoColorDbEntity autoColor = new AutoColorDbEntity(id, color);
                    Long rulesKey = cursor.isNull(autoColorIdIndex) ? null : cursor.getLong(autoColorIdIndex);
                    ArrayList rules = (rulesKey != null) ? rulesMap.e(rulesKey.longValue()) : new ArrayList<>();
                    result.add(new AutoColorWithRulesDbEntity(autoColor, rules));
                }
                database.o();
            } finally {
                cursor.close();
                // Released after its one run; getAllFenbeTor builds a new query for each call.
                query.release();
            }
        } finally {
            database.j();
        }
        return result;
    }
}
