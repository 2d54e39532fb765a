package app.autocolor;

import androidx.annotation.NonNull;

import cn.e0_2;

import app.dispatch.f0_2;
import app.dispatch.o0_2;

import k5.f_2;

import java.util.concurrent.Callable;

/**
 * Deletes the fenbetor row for one id; this statement does not touch the rules table.
 */
public final class DeleteAutoColorCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final int autoColorId;

    public DeleteAutoColorCallable(AutoColorDaoImpl dao, int autoColorId) {
        this.dao = dao;
        this.autoColorId = autoColorId;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        o0_2 deleteQuery = dao.autoColorDeleteQuery;
        f0_2 database = dao.database;
        // Taken before c(), so the outer finally returns it to deleteQuery even when c(), z() or
        // o() throws.
        f_2 statement = deleteQuery.a();
        statement.i0(1, this.autoColorId);
        e0_2 result;
        try {
            database.c();
            try {
                statement.z();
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
