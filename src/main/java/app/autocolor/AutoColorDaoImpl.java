/*
 * Implements the auto-color DAO on Room. Each public method binds its arguments into a query or
 * adapter and wraps the work in a Callable. CoroutinesRoom.execute runs that Callable, or
 * CoroutinesRoom.createFlow does for getAll. The constructor builds the adapters and shared delete
 * statements once, and the callables reuse them through the public fields. Reads of fenbetor rows
 * go through a callable that first collects the distinct autoColorId values into a
 * LongSparseArray. It then calls loadRulesInto to fill each key's list from the rules table with
 * one IN query, and finally pairs each row with its list.
 */
package app.autocolor;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each DAO method wraps one callable. Writes go through CoroutinesRoom.execute, and reads go
 * through CoroutinesRoom.execute with a CancellationSignal.
 */
public final class AutoColorDaoImpl implements AutoColorDao {
    /**
     * Every callable uses this database, and each one begins and ends its own transaction on it.
     */
    public final RoomDatabase database;
    public final RuleInsertAdapter ruleInsertAdapter;
    public final AutoColorInsertAdapter autoColorInsertAdapter;
    public final AutoColorUpdateAdapter autoColorUpdateAdapter;
    public final AutoColorDeleteQuery autoColorDeleteQuery;
    public final RuleDeleteQuery ruleDeleteQuery;

    /**
     * The int passed to each adapter constructor is never used, because those constructors only
     * call super(db).
     */
    public AutoColorDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.ruleInsertAdapter = new RuleInsertAdapter(database, 1);
        this.autoColorInsertAdapter = new AutoColorInsertAdapter(database, 1);
        this.autoColorUpdateAdapter = new AutoColorUpdateAdapter(database, 0);
        this.autoColorDeleteQuery = new AutoColorDeleteQuery(database);
        this.ruleDeleteQuery = new RuleDeleteQuery(database);
    }

    @Override
    public final Object updateAutoColor(AutoColorDbEntity autoColor, Continuation<? super Unit> continuation) {
        UpdateAutoColorCallable callable = new UpdateAutoColorCallable(this, autoColor);
        // The true flag marks the work as transactional for CoroutinesRoom. The callable itself
        // begins, marks and ends the transaction.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getAutoColorById(int autoColorId, Continuation<? super AutoColorWithRulesDbEntity> continuation) {
        // The query is acquired with room for one argument, and bindLong fills that slot with the
        // id. LoadFirstWithRulesCallable releases it after its single run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fenbetor WHERE autoColorId = ?", 1);
        query.bindLong(1, autoColorId);
        CancellationSignal signal = new CancellationSignal();
        LoadFirstWithRulesCallable callable = new LoadFirstWithRulesCallable(this, query);
        // If no row matches the id, the callable returns null.
        return CoroutinesRoom.execute(this.database, true, signal, callable, continuation);
    }

    @Override
    public final Object insertAutoColor(AutoColorDbEntity autoColor, Continuation<? super Long> continuation) {
        InsertAutoColorCallable callable = new InsertAutoColorCallable(this, autoColor);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteAutoColor(int autoColorId, Continuation<? super Unit> continuation) {
        DeleteAutoColorCallable callable = new DeleteAutoColorCallable(this, autoColorId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getAllFenbeTor(Continuation<? super List<AutoColorWithRulesDbEntity>> continuation) {
        // A new query is acquired on each call because LoadAllFenbeTorCallable releases it when it
        // finishes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fenbetor", 0);
        CancellationSignal signal = new CancellationSignal();
        LoadAllFenbeTorCallable callable = new LoadAllFenbeTorCallable(this, query);
        return CoroutinesRoom.execute(this.database, true, signal, callable, continuation);
    }

    @Override
    public final Object deleteRulesByAutoColorId(int autoColorId, Continuation<? super Unit> continuation) {
        DeleteRulesCallable callable = new DeleteRulesCallable(this, autoColorId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insertRules(RuleDbEntity[] rules, Continuation<? super Unit> continuation) {
        InsertRulesCallable callable = new InsertRulesCallable(this, rules);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow getAll() {
        // Unlike in getAllFenbeTor, this query is shared by every run of the flow.
        // LoadAllWithRulesCallable therefore keeps it after call() and releases it only in
        // finalize().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fenbetor", 0);
        // Both tables are listed because the callable reads fenbetor directly and reads rules
        // through loadRulesInto.
        String[] tableNames = new String[]{"rules", "fenbetor"};
        LoadAllWithRulesCallable callable = new LoadAllWithRulesCallable(this, query);
        RoomDatabase db = this.database;
        // createFlow reruns the callable and emits a new list whenever either listed table is
        // invalidated.
        Flow source = CoroutinesRoom.createFlow(db, true, tableNames, (Callable) callable);
        return source;
    }

    /**
     * Fills, in place, the list stored under each key of map with the rules rows whose autoColorId
     * equals that key. The keys are the parent ids gathered by the read callables, and their lists
     * start empty. An empty map returns at once without running a query.
     */
    public final void loadRulesInto(@NonNull LongSparseArray<ArrayList<RuleDbEntity>> map) {
        if (map.size() == 0) {
            return;
        }
        // With more than 999 keys, the map goes to RelationUtil.recursiveFetchLongSparseArray with
        // the given callback, which works through it in smaller chunks instead of binding every
        // key in one statement. 999 matches SQLite's usual limit on bound parameters.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new PolymorphicDescriptorInit(this, 0));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `ruleId`,`autoColorId`,`field`,`rule`,`value` FROM `rules` WHERE `autoColorId` IN (");
        int size = map.size();
        // Adds one comma-separated placeholder per key, so three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        // Bind indexes are 1-based, so key i goes to slot i+1.
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        // Runs inside the transaction the calling callable has already begun, so parent rows and
        // their rules are read together.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int autoColorIdIndex = CursorUtil.getColumnIndex(cursor, "autoColorId");
            // If the result has no autoColorId column, nothing can be matched and every list stays
            // empty.
            if (autoColorIdIndex == -1) return;
            while (cursor.moveToNext()) {
                // A row whose autoColorId is not a key gets a null list and is skipped.
                ArrayList<RuleDbEntity> list = map.get(cursor.getLong(autoColorIdIndex));
                if (list != null) {
                    // Columns are read by positions 0 to 4, which relies on the column order named
                    // in the SELECT above. Changing that column list means changing these indexes
                    // too.
                    Integer ruleId = cursor.isNull(0) ? null : cursor.getInt(0);
                    int autoColorId = cursor.getInt(1);
                    String field = cursor.isNull(2) ? null : cursor.getString(2);
                    String ruleName = cursor.isNull(3) ? null : cursor.getString(3);
                    String value = cursor.isNull(4) ? null : cursor.getString(4);
                    list.add(new RuleDbEntity(ruleId, autoColorId, field, ruleName, value));
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws. The query itself is not released
            // here.
            cursor.close();
        }
    }

    public static final class RuleInsertAdapter extends EntityInsertionAdapter {
        @NonNull
        @Override
        public final String createQuery() {
            // With OR REPLACE, a rule whose ruleId already exists overwrites that row instead of
            // failing.
            return "INSERT OR REPLACE INTO `rules` (`ruleId`,`autoColorId`,`field`,`rule`,`value`) VALUES (?,?,?,?,?)";
        }

        @Override
        public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
            RuleDbEntity rule = (RuleDbEntity) entity;
            Integer ruleId = rule.ruleId;
            // Slots 1 to 5 follow the column order in createQuery, and a null ruleId or text field
            // is bound as SQL NULL.
            if (ruleId == null) statement.bindNull(1); else statement.bindLong(1, ruleId);
            statement.bindLong(2, rule.autoColorId);
            String field = rule.field;
            if (field == null) statement.bindNull(3); else statement.bindString(3, field);
            String rule1 = rule.rule;
            if (rule1 == null) statement.bindNull(4); else statement.bindString(4, rule1);
            String value = rule.value;
            if (value == null) statement.bindNull(5); else statement.bindString(5, value);
        }
        public RuleInsertAdapter(RoomDatabase db, int type) { super(db); }
    }

    public static final class AutoColorInsertAdapter extends EntityInsertionAdapter {
        @NonNull
        @Override
        public final String createQuery() {
            // The same REPLACE rule as for rules applies; a null autoColorId takes the bindNull branch.
            return "INSERT OR REPLACE INTO `fenbetor` (`autoColorId`,`color`) VALUES (?,?)";
        }

        @Override
        public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
            AutoColorDbEntity autoColor = (AutoColorDbEntity) entity;
            Integer id = autoColor.autoColorId;
            if (id == null) statement.bindNull(1); else statement.bindLong(1, id);
            // color is a primitive long, so it is always bound as a number and never as NULL.
            statement.bindLong(2, autoColor.color);
        }
        public AutoColorInsertAdapter(RoomDatabase db, int type) { super(db); }
    }

    public static final class AutoColorUpdateAdapter extends EntityDeletionOrUpdateAdapter {
        @NonNull
        @Override
        public final String createQuery() {
            // UPDATE OR ABORT makes a constraint failure abort the statement and raise an
            // exception.
            return "UPDATE OR ABORT `fenbetor` SET `autoColorId` = ?,`color` = ? WHERE `autoColorId` = ?";
        }

        @Override
        public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
            AutoColorDbEntity autoColor = (AutoColorDbEntity) entity;
            Integer id = autoColor.autoColorId;
            // The same autoColorId is bound as both the new value and the WHERE key, so only color
            // can change and the row's id never does. A null id makes the WHERE compare with NULL,
            // which matches no row.
            if (id == null) statement.bindNull(1); else statement.bindLong(1, id);
            statement.bindLong(2, autoColor.color);
            Integer id2 = autoColor.autoColorId;
            if (id2 == null) statement.bindNull(3); else statement.bindLong(3, id2);
        }
        public AutoColorUpdateAdapter(RoomDatabase db, int type) { super(db); }
    }

    public static final class AutoColorDeleteQuery extends SharedSQLiteStatement {
        @NonNull
        @Override
        public final String createQuery() {
            // Removes the fenbetor row; its rules rows go with it through the foreign key's
            // cascade, and RuleDeleteQuery removes them explicitly as well.
            return "DELETE FROM fenbetor WHERE autoColorId = ?";
        }
        public AutoColorDeleteQuery(RoomDatabase db) { super(db); }
    }

    public static final class RuleDeleteQuery extends SharedSQLiteStatement {
        @NonNull
        @Override
        public final String createQuery() {
            // DeleteRulesCallable binds the id to the single placeholder and runs the statement in
            // its own transaction.
            return "DELETE FROM rules WHERE autoColorId = ?";
        }
        public RuleDeleteQuery(RoomDatabase db) { super(db); }
    }
}
