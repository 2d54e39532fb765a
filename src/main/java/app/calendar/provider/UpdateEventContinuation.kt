/*
 * Writes the event's values over the row with its id, then replaces the reminders. Each stored
 * reminder row for the event is deleted one at a time, and then event.reminders are saved. It
 * returns the given event unchanged, or null when the update throws.
 */
package app.calendar.provider

import android.content.ContentUris
import android.provider.CalendarContract
import app.calendar4.CalendarEvent
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CalendarEventReader.updateEvent(event: CalendarEvent): CalendarEvent? =
    withContext(repository.dispatcher()) {
        val values = event.toContentValues()
        kotlin.runCatching {
            contentResolver.update(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id),
                values, null, null,
            )
        }.onFailure { Timber.e(it) }.getOrElse {
            // Only a thrown exception stops here. The updated-row count is not checked, so a zero
            // count still goes on to the reminders.
            return@withContext null
        }

        // Remove the stored reminders before saving the event's current ones.
        val cursor = kotlin.runCatching {
            contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                arrayOf(CalendarContract.Reminders._ID),
                "${CalendarContract.Reminders.EVENT_ID} = ?",
                arrayOf(event.id.toString()),
                null,
            )
        }.onFailure { Timber.e(it) }.getOrNull()

        // When the reminder query fails, no old reminders are deleted, yet saveReminders still
        // runs.
        if (cursor != null) {
            cursor.use { cur ->
                while (cur.moveToNext()) {
                    val id = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, id)
                    // Each delete targets a single reminder row by appending its _ID to the
                    // Reminders URI.
                    contentResolver.delete(uri, null, null)
                }
            }
        }

        saveReminders(event.id, event.reminders)

        event
    }
