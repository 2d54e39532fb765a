/*
 * Collects the events that overlap startMillis..endMillis in the given calendars. One query loads
 * single events and a second loads recurring masters. The rfc5545 library expands each master's
 * rule into copies whose ids are negated. Exception events then remove the instance they override,
 * and duplicates are dropped. A failed query is logged and leaves its part empty.
 */
package app.calendar.provider

import android.provider.CalendarContract
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import app.util.DateUtils
import kotlinx.coroutines.withContext
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.iterable.RecurrenceSet
import org.dmfs.rfc5545.iterable.instanceiterable.FastForwarded
import org.dmfs.rfc5545.iterable.instanceiterable.InstanceList
import org.dmfs.rfc5545.iterable.instanceiterable.RuleInstances
import org.dmfs.rfc5545.recur.RecurrenceRule
import timber.log.Timber
import java.time.ZoneId
import java.util.TimeZone
import kotlin.math.abs

suspend fun CalendarEventReader.getEventsForTimeRange(
    startMillis: Long,
    endMillis: Long,
    calendars: List<Calendar2>,
): List<CalendarEvent> = withContext(repository.dispatcher()) {
    val contentResolver = contentResolver
    val projection = CalendarEventReader.EVENT_PROJECTION
    val events = mutableListOf<CalendarEvent>()
    // There is one "?" per calendar, so three calendars give "?, ?, ?". The calendar ids are
    // appended to the selection args in the same order.
    val calendarIds = calendars.joinToString(", ") { "?" }

    // This is an overlap test: the event starts no later than endMillis and ends no earlier than
    // startMillis. For a window 10..20, an event 5..12 passes because 5 <= 20 and 12 >= 10.
    val eventsES = kotlin.runCatching {
        contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            "dtstart <= ? AND dtend >= ? AND rrule IS NULL AND deleted = 0 AND calendar_id IN ($calendarIds)",
            listOf(endMillis.toString(), startMillis.toString()).plus(calendars.map { it.id.toString() }).toTypedArray(),
            null,
        )
    }.onFailure { Timber.e(it) }.getOrNull()?.let { cursor ->
        val ret = mutableListOf<CalendarEvent>()
        while (cursor.moveToNext()) {
            ret.add(readEvent(cursor, calendars))
        }
        cursor.close()
        ret
    }.orEmpty()

    events += eventsES

    // Recurring masters only need to start before the window's end. Their instances are generated
    // below, so dtend plays no part here. Rows with a zero dtstart are excluded.
    val recurringEventsFirstCursor = kotlin.runCatching {
        contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            "dtstart <= ? AND dtstart != 0 AND rrule IS NOT NULL AND deleted = 0 AND calendar_id IN ($calendarIds)",
            listOf(endMillis.toString()).plus(calendars.map { it.id.toString() }).toTypedArray(),
            null,
        )
    }.onFailure { Timber.e(it) }.getOrNull()?.let { cursor ->
        val ret = mutableListOf<CalendarEvent>()
        while (cursor.moveToNext()) {
            ret.add(readEvent(cursor, calendars))
        }
        cursor.close()
        ret
    }

    // The value is null only when the query failed, and then no recurring events are added.
    if (recurringEventsFirstCursor != null) {
        val recurringEvents = recurringEventsFirstCursor.toMutableList().apply {
            val addedEventList = mutableListOf<CalendarEvent>()
            // distinct keeps equal master rows from being expanded twice.
            for (evt in distinct()) {
                if (evt.startTime > endMillis) continue
                val recurrence = evt.recurrence ?: continue
                val rrule = recurrence.rrule
                // Each instance keeps the master's length, and all-day instances last one day
                // (86,400,000 ms). A 10:00–11:00 master gives an offset of 3,600,000.
                val offset = if (evt.allDay) 86_400_000L else evt.endTime - evt.startTime
                val tzId = evt.timezone
                val tz = TimeZone.getTimeZone(tzId)
                // When a rule can't be parsed, no instances are generated. The master row itself
                // stays in the list.
                val rule = kotlin.runCatching {
                    RecurrenceRule(rrule)
                }.onFailure {
                    Timber.e(it, "Weird repetition rules, maybe? $rrule")
                }.getOrNull() ?: continue

                // A floating UNTIL needs a floating (date-only) start.
                val startDate = if (rule.until?.isFloating == true) {
                    // The start's calendar date in the event's own zone becomes the floating
                    // start.
                    val until = ZoneId.of(tzId)
                    val untilDate = DateUtils.epochMillisToLocalDate(evt.startTime, until)
                    DateTime(untilDate.year, untilDate.monthValue, untilDate.dayOfMonth)
                } else {
                    DateTime(tz, evt.startTime)
                }
                // A failure during expansion is logged. Instances gathered before the failure stay
                // in addedEventList.
                kotlin.runCatching {
                    // FastForwarded skips instances ending before startMillis, and the last InstanceList
                    // is left out of the set; takeWhile ends the otherwise open-ended iteration at
                    // endMillis.
                    RecurrenceSet(
                        startDate,
                        FastForwarded(
                            DateTime(tz, startMillis - offset),
                            InstanceList(recurrence.rdate, tz),
                            RuleInstances(rule),
                        ),
                        InstanceList(recurrence.formatDates(), tz),
                    ).takeWhile {
                        it.timestamp <= endMillis
                    }.forEach {
                        val instanceStart = it.timestamp
                        // Expanded instances carry the negated id of their master event. The
                        // master stands for its own first instance, so that one is not added again.
                        if (instanceStart != evt.startTime) addedEventList.add(evt.copy(id = -evt.id, startTime = instanceStart, endTime = instanceStart + offset))
                    }
                }.onFailure {
                    Timber.e(it, "Weird repetition rules, maybe? $rrule")
                }
            }
            // Expanded instances are appended after the loop; each master stays in the list as its
            // first instance.
            addAll(addedEventList)
        }
        // Masters and instances that end before the window are dropped. With startMillis 1000, an
        // instance 500..900 is removed.
        events += recurringEvents.filter { it.endTime >= startMillis }
    }

    // Drop the instances that are overridden by an exception event.
    val remBrokenEventList = mutableListOf<Pair<Long, Long>>()
    // An event with a nonzero parentId (the original instance's start) and a numeric externalId
    // names the recurring event it overrides; that event's id and the instance's start are
    // collected.
    for (event in events) {
        // A null or zero parentId means the event is not an exception.
        val parentId = event.parentId ?: continue
        if (parentId == 0L) {
            continue
        }

        val externalId = event.externalId ?: continue
        val parentExternalId = kotlin.runCatching {
            externalId.toLong()
        }.onFailure { Timber.e(it) }.getOrNull() ?: continue
        // getEventById blocks, so it runs on the reader's dispatcher.
        val orig = withContext(repository.dispatcher()) {
            getEventById(
                parentExternalId,
                calendars,
            )
        } ?: continue
        // Each pair holds the overridden master's id and the start of the instance it replaces.
        remBrokenEventList += orig.id to parentId
    }
    // abs matches both the master (positive id) and its expanded copies (negative id). With the
    // pair (42, T), the instance with id -42 starting at T is removed, and so is master 42 if it
    // starts at T.
    events.removeAll { event -> remBrokenEventList.any { (id, start) -> abs(event.id) == id && event.startTime == start } }

    // distinct relies on CalendarEvent equality and removes rows that are equal in every field.
    events.distinct()
}
