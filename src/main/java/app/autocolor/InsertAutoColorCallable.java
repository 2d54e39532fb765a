package app.autocolor;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Returns the Long produced by autoColorInsertAdapter.insertAndReturnId.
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
        RoomDatabase database = dao.database;
        database.beginTransaction();
        Long result;
        try {
            result = dao.autoColorInsertAdapter.insertAndReturnId(this.autoColor);
            // Reached only after insertAndReturnId() returns. endTransaction() runs in every case, and result is returned only
            // after it.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
