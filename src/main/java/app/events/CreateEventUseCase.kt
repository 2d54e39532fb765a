/*
 * Builds a new calendar event from form input, resolving its recurrence, colour, alarm and
 * reminders, and moves all-day times to UTC before inserting it through the events repository. The
 * insert's result is returned, and an analytics event is logged only when that result is not null.
 */
package app.events

import app.calendar3.EventsRepository
import app.calendar3.RandomEventKt
import app.calendar4.Calendar2
import app.calendar4.CalendarColor
import app.calendar4.CalendarEvent
import app.calendar4.EventAlarm
import app.calendar4.PresetColorSets
import app.calendar4.Reminder
import app.calendar4.ReminderMethod
import app.calendar2.RepeatingForm
import app.util.toUtcMillis

class CreateEventUseCase(
    val eventRepository: EventsRepository,
    val settings: RandomEventKt,
    val locationMapper: TimeZoneMapper,
    val analytics: AnalyticsWrapper2
) {
    suspend operator fun invoke(
        title: String,
        location: String,
        allDay: Boolean,
        startTime: Long,
        endTime: Long,
        reminders: List<Int>,
        calendarColor: CalendarColor?,
        calendar: Calendar2,
        description: String,
        alarmType: String?,
        repeat: RepeatingForm?
    ): CalendarEvent? {
        val repeatProto = locationMapper.toRecurrence(repeat)
        // A null colour is stored as 0. The preset no-colour choice is replaced by a random colour
        // from settings. Any other colour keeps its own value.
        val eventColor = when {
            calendarColor == null -> 0L
            PresetColorSets.isNoColor(calendarColor) -> settings.pickRandom().value
            else -> calendarColor.value
        }
        // An alarm is built only when an alarm type is given, with an empty second argument.
        val alarm = alarmType?.let { type -> EventAlarm(type, "") }
        // Each offset in minutes becomes a notification reminder with a null first field, so an
        // empty list gives an event with no reminders.
        val reminderProtos = reminders.map { offsetMinutes ->
            Reminder(null, offsetMinutes, ReminderMethod.NOTIFICATION)
        }
        // The positional arguments must stay in the constructor's order; the later ones are named.
        val event = CalendarEvent(
            -1L,
            title,
            location,
            description,
            startTime,
            endTime,
            "",
            allDay,
            repeatProto,
            alarm = alarm,
            calendar = calendar,
            reminders = reminderProtos,
            color = eventColor,
        )
        // All-day events are stored in UTC
        val normalizedEvent = if (allDay) {
            // The copy keeps every other field and rewrites only the two times and the time zone.
            event.copy(
                startTime = toUtcMillis(startTime),
                endTime = toUtcMillis(endTime),
                timezone = "UTC"
            )
        } else {
            event
        }
        val savedEvent = eventRepository.insertEvent(normalizedEvent)
        // A null result from insertEvent skips the log and is returned unchanged.
        savedEvent?.let { analytics.tracker.logEvent("event_saved_from_create") }
        return savedEvent
    }
}
