package app.autocolor;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the fenbetor row for one id; its rules go through the foreign key's cascade.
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
        SharedSQLiteStatement deleteQuery = dao.autoColorDeleteQuery;
        RoomDatabase database = dao.database;
        // Taken before beginTransaction(), so the outer finally returns it to deleteQuery even when
        // beginTransaction(), executeUpdateDelete() or setTransactionSuccessful() throws.
        SupportSQLiteStatement statement = deleteQuery.acquire();
        statement.bindLong(1, this.autoColorId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteQuery.release(statement);
        }
        return result;
    }
}
