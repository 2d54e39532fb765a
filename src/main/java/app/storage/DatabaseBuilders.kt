package app.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Starts the builder of a Room database stored in the app's databases folder under [name].
 */
object DatabaseBuilders {
    fun <T : RoomDatabase> create(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
