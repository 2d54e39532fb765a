package app.calendar.provider

import android.content.ContentValues
import android.provider.CalendarContract
import app.calendar4.CalendarEvent
import java.util.concurrent.TimeUnit

/**
 * The Events columns that insertEvent and updateEvent write for this event. The provider wants
 * CALENDAR_ID, EVENT_TIMEZONE, DTSTART and exactly one of DTEND and DURATION: a one-off event gets
 * DTEND, a repeating one DURATION (the length of each instance), and the other column is written
 * as null so that an update clears it. RRULE is written as null when the event does not repeat.
 * Reminders are saved apart (CalendarEventReader.saveReminders); the custom colour stays in the
 * app's preferences.
 */
fun CalendarEvent.toContentValues(): ContentValues = ContentValues().apply {
    put(CalendarContract.Events.CALENDAR_ID, calendar.id)
    put(CalendarContract.Events.TITLE, title)
    put(CalendarContract.Events.DESCRIPTION, description)
    put(CalendarContract.Events.EVENT_LOCATION, location)
    put(CalendarContract.Events.DTSTART, startTime)
    put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
    put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
    val rrule = recurrence?.rrule?.takeIf { it.isNotBlank() }
    put(CalendarContract.Events.RRULE, rrule)
    if (rrule == null) {
        put(CalendarContract.Events.DTEND, endTime)
        putNull(CalendarContract.Events.DURATION)
    } else {
        putNull(CalendarContract.Events.DTEND)
        val length = (endTime - startTime).coerceAtLeast(0)
        // All-day instances last whole days ("P1D"), timed ones their length in seconds ("P3600S").
        put(
            CalendarContract.Events.DURATION,
            if (allDay) "P${TimeUnit.MILLISECONDS.toDays(length).coerceAtLeast(1)}D"
            else "P${TimeUnit.MILLISECONDS.toSeconds(length)}S",
        )
    }
    put(CalendarContract.Events.CUSTOM_APP_URI, alarm?.customAppUri)
    put(CalendarContract.Events.CUSTOM_APP_PACKAGE, alarm?.customAppPackage)
}
