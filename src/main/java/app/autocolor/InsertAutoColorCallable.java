package app.autocolor;

import androidx.annotation.NonNull;

import app.dispatch.f0_2;

import java.util.concurrent.Callable;

/**
 * Returns the Long produced by autoColorInsertAdapter.g.
 */
public final class InsertAutoColorCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final AutoColorDbEntity autoColor;

    public InsertAutoColorCallable(AutoColorDaoImpl dao, AutoColorDbEntity autoColor) {
        this.dao = dao;
        this.autoColor = autoColor;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        f0_2 database = dao.database;
        database.c();
        Long result;
        try {
            result = dao.autoColorInsertAdapter.g(this.autoColor);
            // Reached only after g() returns. j() runs in every case, and result is returned only
            // after it.
            database.o();
        } finally {
            database.j();
        }
        return result;
    }
}
