package app.autocolor;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the single UPDATE from AutoColorUpdateAdapter and returns Unit.INSTANCE.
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
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            AutoColorDaoImpl.AutoColorUpdateAdapter adapter = dao.autoColorUpdateAdapter;
            AutoColorDbEntity entity = this.autoColor;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, entity);
                statement.executeUpdateDelete();
            } finally {
                // The statement goes back to the adapter whether or not bind() or executeUpdateDelete() throws. setTransactionSuccessful()
                // follows only when both succeed.
                adapter.release(statement);
            }
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
