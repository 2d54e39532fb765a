package app.autocolor;

import androidx.annotation.NonNull;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes every rules row for one autoColorId and returns Unit.INSTANCE.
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
        SharedSQLiteStatement deleteQuery = dao.ruleDeleteQuery;
        RoomDatabase database = dao.database;
        // The statement is taken before beginTransaction(), so the outer finally hands it back to
        // deleteQuery even when beginTransaction(), executeUpdateDelete() or setTransactionSuccessful() throws.
        SupportSQLiteStatement statement = deleteQuery.acquire();
        statement.bindLong(1, this.autoColorId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if executeUpdateDelete() returned; endTransaction() runs either way.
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
