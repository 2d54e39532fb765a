/*
 * Inserts the event into the Events table and reads the new row id from the last segment of the
 * returned URI. It saves the reminders under that id and returns a copy carrying it. It returns
 * null when the insert throws or yields no URI.
 */
package app.calendar.provider

import android.provider.CalendarContract
import app.calendar4.CalendarEvent
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CalendarEventReader.insertEvent(event: CalendarEvent): CalendarEvent? {
    return withContext(repository.dispatcher()) {
        val values = event.toContentValues()
        val uri = kotlin.runCatching {
            contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        }.onFailure { Timber.e(it) }.getOrElse {
            return@withContext null
        } ?: return@withContext null
        val id = uri.lastPathSegment?.toLong() ?: return@withContext null
        saveReminders(id, event.reminders)
        event.copy(id = id)
    }
}
