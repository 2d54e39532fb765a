/*
 * Looks up one event by its provider id and turns the first matching row into a CalendarEvent
 * through readEvent. It is not a suspend function, so it runs on the caller's thread.
 */
package app.calendar.provider

import android.provider.CalendarContract
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import timber.log.Timber

fun CalendarEventReader.getEventById(
    eventId: Long,
    calendars: List<Calendar2>,
): CalendarEvent? {
    val contentResolver = contentResolver
    val cursor = kotlin.runCatching {
        contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            CalendarEventReader.EVENT_PROJECTION,
            "_id = ?",
            arrayOf(eventId.toString()),
            null,
        )
    }.onFailure { Timber.e(it) }.getOrNull() ?: return null

    // use closes the cursor on both branches. The result is null when no row matches.
    return cursor.use { c ->
        if (c.moveToFirst()) {
            this.readEvent(c, calendars)
        } else {
            null
        }
    }
}
