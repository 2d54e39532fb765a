/*
 * Reads and writes Android calendar provider data through a ContentResolver. saveReminders turns
 * Reminder objects into Reminders rows for one event and inserts them in a single bulk call.
 * readEvent converts the current row of an Events cursor into a CalendarEvent by column position,
 * so that cursor must come from a query made with EVENT_PROJECTION. For each event, readEvent also
 * runs its own Reminders query, picks the matching calendar from the supplied list, and fills in a
 * missing end time and time zone. The reminder method codes written by saveReminders are the ones
 * readEvent decodes.
 */
package app.calendar.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.provider.CalendarContract
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import app.calendar4.EventAlarm
import app.calendar4.Recurrence
import app.calendar4.Reminder
import app.calendar4.ReminderMethod
import app.util.ConfigProvider
import app.util.DateUtils
import timber.log.Timber
import java.util.TimeZone

class CalendarEventReader(
    val contentResolver: ContentResolver,
    val repository: ConfigProvider
) {
    companion object {
        // Projection arrays
        @JvmField
        val CALENDAR_PROJECTION =
            arrayOf<String>(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.CALENDAR_COLOR,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
            )

        /**
         * Order matters: readEvent reads this cursor by index, so 0 is _ID, 5 DURATION, 13
         * CALENDAR_ID, 18 EVENT_TIMEZONE and 22 STATUS. Inserting, removing or reordering an entry
         * shifts every later index, and readEvent then reads the wrong columns.
         */
        @JvmField
        val EVENT_PROJECTION =
            arrayOf<String>(
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.DURATION,
                CalendarContract.Events.EXDATE,
                CalendarContract.Events.ALL_DAY,
                CalendarContract.Events.RRULE,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.EVENT_COLOR,
                CalendarContract.Events.CALENDAR_COLOR,
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.CUSTOM_APP_URI,
                CalendarContract.Events.CUSTOM_APP_PACKAGE,
                CalendarContract.Events.RDATE,
                CalendarContract.Events.EXRULE,
                CalendarContract.Events.EVENT_TIMEZONE,
                CalendarContract.Events.CALENDAR_TIME_ZONE,
                CalendarContract.Events.ORIGINAL_ID,
                CalendarContract.Events.ORIGINAL_INSTANCE_TIME,
                CalendarContract.Events.STATUS
            )

        /**
         * readEvent decodes the reminder cursor by these positions: 0 is the event id, 1 the
         * minutes before the event, 2 the method code.
         */
        @JvmField
        val REMINDER_PROJECTION =
            arrayOf<String>(
                CalendarContract.Reminders.EVENT_ID,
                CalendarContract.Reminders.MINUTES,
                CalendarContract.Reminders.METHOD
            )
    }

    /**
     * Saves event reminders to the Android ContentProvider
     */
    fun saveReminders(
        eventId: Long,
        reminders: List<Reminder>
    ) {
        // Returning early skips a provider call that would insert no rows.
        if (reminders.isEmpty()) return

        // Map Reminder objects to ContentValues for bulk insert
        val reminderValues =
            reminders.map { reminder ->
                ContentValues().apply {
                    // Every row gets the eventId argument; the reminders' own eventId fields are
                    // not read here.
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(
                        CalendarContract.Reminders.METHOD,
                        when (reminder.method) {
                            // NOTIFICATION is written as 0 and EMAIL as 2; readEvent maps 2 back
                            // to EMAIL and any other code to NOTIFICATION, so both values
                            // round-trip.
                            ReminderMethod.NOTIFICATION -> 0
                            ReminderMethod.EMAIL -> 2
                        }
                    )
                    put(CalendarContract.Reminders.MINUTES, reminder.minutes)
                }
            }

        // All rows go to the provider in one bulkInsert call rather than one insert per reminder.
        contentResolver.bulkInsert(
            CalendarContract.Reminders.CONTENT_URI,
            reminderValues.toTypedArray()
        )
    }

    /**
     * Reads a calendar event from ContentProvider cursor position
     */
    fun readEvent(
        cursor: Cursor,
        calendars: List<Calendar2>
    ): CalendarEvent {
        // Precondition: the cursor is positioned on a row of a query made with EVENT_PROJECTION.
        // Text columns that come back null become empty strings, so these fields are non-null.
        val id = cursor.getLong(0) // ID_INDEX
        val title = cursor.getString(1) ?: "" // TITLE_INDEX
        val description = cursor.getString(2) ?: "" // DESCRIPTION_INDEX
        val startTime = cursor.getLong(3) // DTSTART_INDEX
        var endTime = cursor.getLong(4) // DTEND_INDEX
        val location = cursor.getString(9) ?: "" // LOCATION_INDEX
        val duration = cursor.getString(5) ?: "" // DURATION_INDEX
        val allDay = cursor.getInt(7) == 1 // ALL_DAY_INDEX
        val rrule = cursor.getString(8) ?: "" // RRULE_INDEX
        val rdate = cursor.getString(16) ?: "" // RDATE_INDEX
        val exrule = cursor.getString(17) ?: "" // EXRULE_INDEX
        val exdate = cursor.getString(6) ?: "" // EXDATE_INDEX
        cursor.getInt(10) // AVAILABILITY_INDEX
        // Colours are stored as ARGB ints; masking reads them as unsigned 32-bit values, so an
        // opaque colour is positive like the app's own colour values.
        val eventColor = cursor.getLong(11) and 0xFFFFFFFFL // EVENT_COLOR_INDEX
        // Example: a stored colour of -16776961 (0xFF0000FF as a signed int) becomes 4278190335
        // after masking.
        val calendarColor = cursor.getLong(12) and 0xFFFFFFFFL // CALENDAR_COLOR_INDEX
        val customAppUri = cursor.getString(14) ?: "" // CUSTOM_APP_URI_INDEX
        val customAppPackage = cursor.getString(15) ?: "" // CUSTOM_APP_PACKAGE_INDEX
        var eventTimezone = cursor.getString(18) // EVENT_TIMEZONE_INDEX
        val calendarTimezone = cursor.getString(19) // CALENDAR_TIMEZONE_INDEX
        // The calendar is later picked with first on this id, which throws NoSuchElementException
        // if no entry in calendars has it.
        val calendarId = cursor.getLong(13) // CALENDAR_ID_INDEX

        // Read reminders from separate query
        val reminderCursor: Cursor? =
            try {
                // Each readEvent call makes its own Reminders query, filtered by event_id with the
                // event id as the bound argument. Reading many events therefore costs one extra
                // provider query per event.
                contentResolver
                    .query(
                        CalendarContract.Reminders.CONTENT_URI,
                        REMINDER_PROJECTION,
                        "event_id = ?",
                        arrayOf<String>(id.toString()),
                        null
                    )
            } catch (e: Throwable) {
                // A failed query is logged and handled like a null cursor, so the event is still
                // returned, with an empty reminder list.
                Timber.e(e)
                null
            }
        val reminders: List<Reminder> =
            if (reminderCursor == null) {
                emptyList()
            } else {
                val reminderList = mutableListOf<Reminder>()
                while (reminderCursor.moveToNext()) {
                    val reminder =
                        Reminder(
                            eventId = reminderCursor.getLong(0), // EVENT_ID_INDEX
                            minutes = reminderCursor.getInt(1), // MINUTES_INDEX
                            method =
                                if (reminderCursor.getInt(2) == 2) {
                                    ReminderMethod.EMAIL
                                } else {
                                    ReminderMethod.NOTIFICATION
                                } // METHOD_INDEX
                        )
                    reminderList.add(reminder)
                }
                // Only the reminder cursor is closed here; the events cursor passed in stays open
                // for the caller.
                reminderCursor.close()
                reminderList
            }

        // Find the calendar that matches this event
        val calendar = calendars.first { it.id == calendarId }
        // Column 20 is Events.ORIGINAL_ID: set on an exception event, the id of the recurring
        // event one of whose instances it replaces (at ORIGINAL_INSTANCE_TIME).
        val originalId = cursor.getString(20) // ORIGINAL_ID_INDEX
        // ORIGINAL_INSTANCE_TIME is the start time, in milliseconds, of the replaced instance; it
        // is passed on as parentId.
        val dbOriginalInstanceTime = cursor.getLong(21) // ORIGINAL_INSTANCE_TIME_INDEX
        val dbStatus = cursor.getInt(22) // STATUS_INDEX

        // A stored end time of 0 is taken as missing. This is the case when a row carries DURATION
        // instead of DTEND, as recurring events normally do. Example: if parsing yields 1 hour and
        // 30 minutes, the sum is 3600 + 1800 = 5400 s.
        if (endTime == 0L) {
            // Calculate end time from the duration when no end time is stored
            val durationInSeconds =
                DateUtils.parseDurationUnit(duration, "S") +
                        DateUtils.parseDurationUnit(duration, "M") * 60 +
                        DateUtils.parseDurationUnit(duration, "H") * 3600 +
                        DateUtils.parseDurationUnit(duration, "D") * 86400 +
                        DateUtils.parseDurationUnit(duration, "W") * 604800
            // The sum is in seconds but DTSTART is in epoch milliseconds, hence the factor of
            // 1000: 5400 s gives startTime + 5,400,000.
            endTime = startTime + durationInSeconds * 1000
        }

        // Fallback order is the event's zone, then the calendar's zone, then the device's default
        // zone id, so the event's timezone is never null.
        if (eventTimezone == null) eventTimezone = calendarTimezone ?: TimeZone.getDefault().id

        // color prefers the event's colour and falls back to the calendar colour when the masked
        // event colour is 0. For example, event 0 and calendar 4278190335 give 4278190335.
        return CalendarEvent(
            id = id,
            title = title,
            description = description,
            location = location,
            startTime = startTime,
            endTime = endTime,
            duration = duration,
            timezone = eventTimezone,
            allDay = allDay,
            recurrence =
                Recurrence(
                    rrule = rrule,
                    rdate = rdate,
                    exRule = exrule,
                    exDate = exdate
                ),
            baseReminder = eventColor,
            color = if (eventColor != 0L) eventColor else calendarColor,
            alarm =
                EventAlarm(
                    customAppUri = customAppUri,
                    customAppPackage = customAppPackage
                ),
            calendar = calendar,
            reminders = reminders,
            externalId = originalId,
            parentId = dbOriginalInstanceTime,
        )
    }
}
