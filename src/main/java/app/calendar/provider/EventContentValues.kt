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
 * An all-day event is written as the provider keeps it: DTSTART the UTC midnight of its first day,
 * DTEND the UTC midnight after its last day (the form ends it at 23:59 of that day; an end already
 * on a midnight stays), so DURATION counts every day it covers.
 * Reminders are saved apart (CalendarEventReader.saveReminders); the custom colour stays in the
 * app's preferences.
 */
fun CalendarEvent.toContentValues(): ContentValues = ContentValues().apply {
    val day = TimeUnit.DAYS.toMillis(1)
    val dtStart = if (allDay) Math.floorDiv(startTime, day) * day else startTime
    val dtEnd = if (allDay) Math.floorDiv(endTime + day - 1, day) * day else endTime
    put(CalendarContract.Events.CALENDAR_ID, calendar.id)
    put(CalendarContract.Events.TITLE, title)
    put(CalendarContract.Events.DESCRIPTION, description)
    put(CalendarContract.Events.EVENT_LOCATION, location)
    put(CalendarContract.Events.DTSTART, dtStart)
    put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
    put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
    val rrule = recurrence?.rrule?.takeIf { it.isNotBlank() }
    put(CalendarContract.Events.RRULE, rrule)
    if (rrule == null) {
        put(CalendarContract.Events.DTEND, dtEnd)
        putNull(CalendarContract.Events.DURATION)
    } else {
        putNull(CalendarContract.Events.DTEND)
        val length = (dtEnd - dtStart).coerceAtLeast(0)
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
