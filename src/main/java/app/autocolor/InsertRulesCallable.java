/*
 * Inserts a batch of rules in one transaction and returns Unit.INSTANCE to the suspending
 * insertRules call.
 */
package app.autocolor;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Writes all given rules through ruleInsertAdapter.insert and returns Unit.INSTANCE.
 */
public final class InsertRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final RuleDbEntity[] rules;

    public InsertRulesCallable(AutoColorDaoImpl dao, RuleDbEntity[] rules) {
        this.dao = dao;
        this.rules = rules;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // Each rule is bound and written with INSERT OR REPLACE. If any write throws, the
            // transaction ends without being marked successful, so none of the batch is kept.
            dao.ruleInsertAdapter.insert(this.rules);
            // Reached only if insert() returns; endTransaction() always runs.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
