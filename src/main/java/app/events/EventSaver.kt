/*
 * Applies an edit form's values to an existing CalendarEvent and saves it through
 * EventsRepository.updateEvent. TimeZoneMapper turns the repeat form into a recurrence rule. A
 * no-color choice is swapped for a random preset color. Each reminder minute value becomes a
 * notification reminder tied to the event's id. An analytics entry is logged only when the
 * repository returns an event.
 */
package app.events

import app.calendar2.RepeatingForm
import app.calendar3.AnalyticsTracker
import app.calendar3.EventsRepository
import app.calendar3.RandomEventKt
import app.calendar4.CalendarColor
import app.calendar4.CalendarEvent
import app.calendar4.EventAlarm
import app.calendar4.PresetColorSets
import app.calendar4.Reminder
import app.calendar4.ReminderMethod
import app.util.DateUtils

class EventSaver(
    private val repository: EventsRepository,
    private val settings: RandomEventKt,
    private val mapper: TimeZoneMapper,
    private val analytics: AnalyticsWrapper2,
) {
    suspend operator fun invoke(
        event: CalendarEvent,
        title: String,
        location: String,
        allDay: Boolean,
        startTime: Long,
        endTime: Long,
        reminders: List<Int>,
        calendarColor: CalendarColor?,
        desc: String,
        alarmRepetition: String?,
        form: RepeatingForm?,
    ): CalendarEvent? {
        val recurrence = mapper.toRecurrence(form)
        // A null calendarColor gives 0L. A preset no-color pick is replaced by the value from
        // settings.pickRandom(), so choosing no color saves a random preset color instead.
        val color = calendarColor?.run {
            if (PresetColorSets.isNoColor(this@run))
                settings.pickRandom().value
            else
                value
        } ?: 0L
        val parsedReminders = reminders.map {
            // Reminders are built one per list entry, so duplicate minute values give duplicate
            // reminders, and an empty list clears them all.
            Reminder(event.id, it, method = ReminderMethod.NOTIFICATION)
        }
        var einput = event.copy(
            title = title,
            location = location,
            description = desc,
            startTime = startTime,
            endTime = endTime,
            allDay = allDay,
            recurrence = recurrence,
            reminders = parsedReminders,
            color = color,
            alarm = alarmRepetition?.let { EventAlarm(it, "") },
        )
        // All-day events are stored in UTC, as on create: both times go through
        // DateUtils.toUtcMillis and allDay stays set.
        einput = if (allDay)
            einput.copy(
                startTime = DateUtils.toUtcMillis(startTime),
                endTime = DateUtils.toUtcMillis(endTime),
                allDay = true,
                timezone = "UTC"
            )
        else
            einput

        // The analytics entry is logged only after updateEvent returns an event. If updateEvent
        // fails or throws, nothing is logged.
        return repository.updateEvent(einput)?.also {
            analytics.tracker.logEvent(
                "event_saved_from_edit"
            )
        }
    }
}
