package app.autocolor;

import androidx.annotation.NonNull;

import cn.e0_2;

import app.dispatch.f0_2;

import java.util.concurrent.Callable;

/**
 * Writes all given rules through ruleInsertAdapter.f and returns e0_2.a.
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
        f0_2 database = dao.database;
        database.c();
        try {
            dao.ruleInsertAdapter.f(this.rules);
            // Reached only if f() returns; j() always runs.
            database.o();
            return e0_2.a;
        } finally {
            database.j();
        }
    }
}
