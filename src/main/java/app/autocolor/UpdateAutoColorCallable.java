package app.autocolor;

import androidx.annotation.NonNull;

import cn.e0_2;

import app.dispatch.f0_2;

import k5.f_2;

import java.util.concurrent.Callable;

/**
 * Runs the single UPDATE from AutoColorUpdateAdapter and returns e0_2.a.
 */
public final class UpdateAutoColorCallable implements Callable {
    public final AutoColorDaoImpl dao;
    public final AutoColorDbEntity autoColor;

    public UpdateAutoColorCallable(AutoColorDaoImpl dao, AutoColorDbEntity autoColor) {
        this.dao = dao;
        this.autoColor = autoColor;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        AutoColorDaoImpl dao = this.dao;
        f0_2 database = dao.database;
        database.c();
        try {
            AutoColorDaoImpl.AutoColorUpdateAdapter adapter = dao.autoColorUpdateAdapter;
            AutoColorDbEntity entity = this.autoColor;
            f_2 statement = adapter.a();
            try {
                adapter.d(statement, entity);
                statement.z();
            } finally {
                // The statement goes back to the adapter whether or not d() or z() throws. o()
                // follows only when both succeed.
                adapter.c(statement);
            }
            database.o();
            return e0_2.a;
        } finally {
            database.j();
        }
    }
}
