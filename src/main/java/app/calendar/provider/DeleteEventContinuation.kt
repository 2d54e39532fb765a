package app.calendar.provider

import android.content.ContentUris
import android.provider.CalendarContract
import kotlinx.coroutines.withContext
import timber.log.Timber

// Returns the number of deleted rows, or Unit when the provider call failed.
suspend fun CalendarEventReader.deleteEvent(
    eventId: Long
): Any = withContext(repository.dispatcher()) {
    // A provider exception becomes Unit instead of propagating, so callers must check for an Int
    // row count.
    kotlin.runCatching {
        contentResolver.delete(
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
            null,
            null,
        )
    }.onFailure { Timber.e(it) }.getOrElse { Unit }
}
