/*
 * Lists the device's calendars. It runs one query over the Calendars table on the reader's
 * dispatcher and turns each row into a Calendar2. A failed query is logged and gives an empty
 * list.
 */
package app.calendar.provider

import android.provider.CalendarContract
import app.calendar4.Calendar2
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CalendarEventReader.getCalendars(): List<Calendar2> = withContext(repository.dispatcher()) {
    val cursor = kotlin.runCatching {
        contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            CalendarEventReader.CALENDAR_PROJECTION,
            null,
            null,
            null,
        )
    }.onFailure { Timber.e(it) }.getOrNull() ?: return@withContext emptyList()
    val calendars = mutableListOf<Calendar2>()
    // Columns are read by position, so indexes 0 to 6 must follow the order of
    // CALENDAR_PROJECTION. A null text column becomes an empty string.
    while (cursor.moveToNext()) {
        // visible and syncEvents are set to true for every calendar and are not read from the
        // provider.
        calendars.add(
            Calendar2(
                id = cursor.getLong(0),
                name = cursor.getString(1) ?: "",
                accountName = cursor.getString(2) ?: "",
                accountType = cursor.getString(3) ?: "",
                ownerAccount = cursor.getString(4) ?: "",
                // The provider keeps ARGB ints (opaque colours are negative); they are read as
                // unsigned 32-bit values. A missing color falls back to opaque black.
                color = (cursor.getLong(5) and 0xFFFFFFFFL).takeIf { it != 0L } ?: 0xFF000000,
                accessLevel = cursor.getInt(6),
                visible = true,
                syncEvents = true,
            ),
        )
    }
    cursor.close()
    calendars
}
