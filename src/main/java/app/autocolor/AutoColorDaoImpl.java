package app.autocolor;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import do_.z0_2;

import app.dispatch.f0_2;
import app.dispatch.j0_2;
import app.dispatch.j_2;
import app.dispatch.o0_2;

import k5.f_2;

import s.m_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each DAO method wraps one callable. Writes go through g5.f_2.b, and reads go through g5.f_2.a
 * with a CancellationSignal.
 */
public final class AutoColorDaoImpl implements AutoColorDao {
    public final f0_2 database;
    public final RuleInsertAdapter ruleInsertAdapter;
    public final AutoColorInsertAdapter autoColorInsertAdapter;
    public final AutoColorUpdateAdapter autoColorUpdateAdapter;
    public final AutoColorDeleteQuery autoColorDeleteQuery;
    public final RuleDeleteQuery ruleDeleteQuery;

    public AutoColorDaoImpl(@NonNull f0_2 database) {
        this.database = database;
        this.ruleInsertAdapter = new RuleInsertAdapter(database, 1);
        this.autoColorInsertAdapter = new AutoColorInsertAdapter(database, 1);
        this.autoColorUpdateAdapter = new AutoColorUpdateAdapter(database, 0);
        this.autoColorDeleteQuery = new AutoColorDeleteQuery(database);
        this.ruleDeleteQuery = new RuleDeleteQuery(database);
    }

    @Override
    public final Object updateAutoColor(AutoColorDbEntity autoColor, UpdateAutoColorContinuation continuation) {
        UpdateAutoColorCallable callable = new UpdateAutoColorCallable(this, autoColor);
        return g5.f_2.b(this.database, callable, continuation);
    }

    @Override
    public final Object getAutoColorById(int autoColorId, GetAutoColorContinuation continuation) {
        // One argument, bound at index 1 on the next line.
        j0_2 query = j0_2.a(1, "SELECT * FROM fenbetor WHERE autoColorId = ?");
        query.i0(1, autoColorId);
        CancellationSignal signal = new CancellationSignal();
        LoadFirstWithRulesCallable callable = new LoadFirstWithRulesCallable(this, query);
        return g5.f_2.a(this.database, signal, callable, continuation);
    }

    @Override
    public final Object insertAutoColor(AutoColorDbEntity autoColor, InsertAutoColorContinuation continuation) {
        InsertAutoColorCallable callable = new InsertAutoColorCallable(this, autoColor);
        return g5.f_2.b(this.database, callable, continuation);
    }

    @Override
    public final Object deleteAutoColor(int autoColorId, DeleteAutoColorContinuation continuation) {
        DeleteAutoColorCallable callable = new DeleteAutoColorCallable(this, autoColorId);
        return g5.f_2.b(this.database, callable, continuation);
    }

    @Override
    public final Object getAllFenbeTor(jn.c_2 continuation) {
        // Zero arguments; the query text has no placeholders.
        j0_2 query = j0_2.a(0, "SELECT * FROM fenbetor");
        CancellationSignal signal = new CancellationSignal();
        LoadAllFenbeTorCallable callable = new LoadAllFenbeTorCallable(this, query);
        return g5.f_2.a(this.database, signal, callable, continuation);
    }

    @Override
    public final Object deleteRulesByAutoColorId(int autoColorId, jn.c_2 continuation) {
        DeleteRulesCallable callable = new DeleteRulesCallable(this, autoColorId);
        return g5.f_2.b(this.database, callable, continuation);
    }

    @Override
    public final Object insertRules(RuleDbEntity[] rules, jn.c_2 continuation) {
        InsertRulesCallable callable = new InsertRulesCallable(this, rules);
        return g5.f_2.b(this.database, callable, continuation);
    }

    @Override
    public final z0_2 getAll() {
        j0_2 query = j0_2.a(0, "SELECT * FROM fenbetor");
        // Both tables are listed because the callable reads fenbetor directly and reads rules
        // through loadRulesInto.
        String[] tableNames = new String[]{"rules", "fenbetor"};
        LoadAllWithRulesCallable callable = new LoadAllWithRulesCallable(this, query);
        f0_2 db = this.database;
        g5.b_2 source = new g5.b_2(true, db, tableNames, (Callable) callable, null);
        return new z0_2<>(source);
    }

    /**
     * Fills each list in map with the rules rows whose autoColorId matches its key. An empty map
     * issues no query.
     */
    public final void loadRulesInto(@NonNull m_2<ArrayList<RuleDbEntity>> map) {
        if (map.i() == 0) {
            return;
        }
        // Maps with more than 999 keys are not bound in one statement; 999 matches SQLite's
        // classic limit on bound parameters.
        if (map.i() > 999) {
            i5.c_2.a(map, new LoadRulesFunction(this, 0));
            return;
        }
        StringBuilder builder = android.support.v4.media.a_2.e("SELECT `ruleId`,`autoColorId`,`field`,`rule`,`value` FROM `rules` WHERE `autoColorId` IN (");
        int size = map.i();
        i5.d_2.a(size, builder);
        // The argument count equals the map size, so for 3 keys arguments 1, 2 and 3 are bound
        // below.
        j0_2 query = j0_2.a(size, builder.append(")").toString());
        int argIndex = 1;
        // Arguments are 1-based, so map entry i goes to index i + 1.
        for (int i = 0; i < map.i(); i++) {
            query.i0(argIndex, map.g(i));
            argIndex++;
        }
        Cursor cursor = i5.b_2.b(this.database, query, false);
        try {
            int autoColorIdIndex = i5.a_2.a(cursor, "autoColorId");
            // This return sits inside the try, so the cursor is still closed.
            if (autoColorIdIndex == -1) return;
            while (cursor.moveToNext()) {
                // Rows whose autoColorId has no list in map are skipped.
                ArrayList<RuleDbEntity> list = map.e(cursor.getLong(autoColorIdIndex));
                if (list != null) {
                    // Indices 0 to 4 follow the column order of the SELECT above. Reordering those
                    // columns means changing these reads.
                    Integer ruleId = cursor.isNull(0) ? null : cursor.getInt(0);
                    // autoColorId is read without a null check, unlike the other columns.
                    int autoColorId = cursor.getInt(1);
                    String field = cursor.isNull(2) ? null : cursor.getString(2);
                    String ruleName = cursor.isNull(3) ? null : cursor.getString(3);
                    String value = cursor.isNull(4) ? null : cursor.getString(4);
                    list.add(new RuleDbEntity(ruleId, autoColorId, field, ruleName, value));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * INSERT OR REPLACE: a row that conflicts on a unique key such as ruleId is replaced instead
     * of failing.
     */
    public static final class RuleInsertAdapter extends j_2 {
        @NonNull
        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `rules` (`ruleId`,`autoColorId`,`field`,`rule`,`value`) VALUES (?,?,?,?,?)";
        }

        @Override
        public final void d(@NonNull f_2 statement, @NonNull Object entity) {
            RuleDbEntity rule = (RuleDbEntity) entity;
            Integer ruleId = rule.ruleId;
            if (ruleId == null) statement.x0(1); else statement.i0(1, ruleId);
            statement.i0(2, rule.autoColorId);
            String field = rule.field;
            if (field == null) statement.x0(3); else statement.a0(3, field);
            String rule1 = rule.rule;
            if (rule1 == null) statement.x0(4); else statement.a0(4, rule1);
            String value = rule.value;
            if (value == null) statement.x0(5); else statement.a0(5, value);
        }
        public RuleInsertAdapter(f0_2 db, int type) { super(db, type); }
    }

    public static final class AutoColorInsertAdapter extends j_2 {
        @NonNull
        @Override
        public final String b() {
            // The same REPLACE rule as for rules applies; a null autoColorId takes the x0 branch.
            return "INSERT OR REPLACE INTO `fenbetor` (`autoColorId`,`color`) VALUES (?,?)";
        }

        @Override
        public final void d(@NonNull f_2 statement, @NonNull Object entity) {
            AutoColorDbEntity autoColor = (AutoColorDbEntity) entity;
            Integer id = autoColor.autoColorId;
            if (id == null) statement.x0(1); else statement.i0(1, id);
            statement.i0(2, autoColor.color);
        }
        public AutoColorInsertAdapter(f0_2 db, int type) { super(db, type); }
    }

    public static final class AutoColorUpdateAdapter extends j_2 {
        @NonNull
        @Override
        public final String b() {
            // The id is bound twice, at 1 for SET and at 3 for WHERE, so the key is written back
            // unchanged and only color changes. OR ABORT means a constraint failure stops the
            // statement.
            return "UPDATE OR ABORT `fenbetor` SET `autoColorId` = ?,`color` = ? WHERE `autoColorId` = ?";
        }

        @Override
        public final void d(@NonNull f_2 statement, @NonNull Object entity) {
            AutoColorDbEntity autoColor = (AutoColorDbEntity) entity;
            Integer id = autoColor.autoColorId;
            if (id == null) statement.x0(1); else statement.i0(1, id);
            statement.i0(2, autoColor.color);
            Integer id2 = autoColor.autoColorId;
            if (id2 == null) statement.x0(3); else statement.i0(3, id2);
        }
        public AutoColorUpdateAdapter(f0_2 db, int type) { super(db, type); }
    }

    public static final class AutoColorDeleteQuery extends o0_2 {
        @NonNull
        @Override
        public final String b() {
            // Removes only the fenbetor row; rules rows for that id are removed by
            // RuleDeleteQuery.
            return "DELETE FROM fenbetor WHERE autoColorId = ?";
        }
        public AutoColorDeleteQuery(f0_2 db) { super(db); }
    }

    public static final class RuleDeleteQuery extends o0_2 {
        @NonNull
        @Override
        public final String b() {
            return "DELETE FROM rules WHERE autoColorId = ?";
        }
        public RuleDeleteQuery(f0_2 db) { super(db); }
    }
}
