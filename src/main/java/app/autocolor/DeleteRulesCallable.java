package app.autocolor;

import androidx.annotation.NonNull;

import cn.e0_2;

import app.dispatch.f0_2;
import app.dispatch.o0_2;

import k5.f_2;

import java.util.concurrent.Callable;

/**
 * Deletes every rules row for one autoColorId and returns e0_2.a.
 */
public final class DeleteRulesCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final int autoColorId;

    public DeleteRulesCallable(AutoColorDaoImpl dao, int autoColorId) {
        this.dao = dao;
        this.autoColorId = autoColorId;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        o0_2 deleteQuery = dao.ruleDeleteQuery;
        f0_2 database = dao.database;
        // The statement is taken before c(), so the outer finally hands it back to deleteQuery
        // even when c(), z() or o() throws.
        f_2 statement = deleteQuery.a();
        statement.i0(1, this.autoColorId);
        e0_2 result;
        try {
            database.c();
            try {
                statement.z();
                // Reached only if z() returned; j() runs either way.
                database.o();
                result = e0_2.a;
            } finally {
                database.j();
            }
        } finally {
            deleteQuery.c(statement);
        }
        return result;
    }
}
