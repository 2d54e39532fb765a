package app.calendar4

import app.util.toLocalDateTime
import java.time.ZoneId

data class CalendarEvent(
    val id: Long,
    val title: String,
    val location: String,
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val duration: String,
    val allDay: Boolean,
    val recurrence: Recurrence?,
    val baseReminder: Long = 0,
    val lastModified: Long = 0,
    val alarm: EventAlarm?,
    val timezone: String = ZoneId.systemDefault().id,
    val calendar: Calendar2,
    val reminders: List<Reminder> = emptyList(),
    val customReminder: Long = 0,
    val externalId: String? = null,
    val parentId: Long? = null,
    val color: Long
) {
    /**
     * The colour the event is shown in. A value of zero means unset: the custom colour
     * (customReminder: the app's own or a rule's) wins, then the event's own (baseReminder), then
     * its calendar's.
     */
    fun effectiveReminder(): Long = when {
        customReminder != 0L -> customReminder
        baseReminder != 0L -> baseReminder
        else -> calendar.defaultReminder()
    }

    fun spansMultipleDays(): Boolean {
        // Both ends are read in the event's own timezone; ZoneId.of throws if that id is invalid.
        val start = startTime.toLocalDateTime(ZoneId.of(timezone))
        val end = endTime.toLocalDateTime(ZoneId.of(timezone))
        // The end is exclusive: an event ending at midnight ends on the day before.
        return end.minusNanos(1).toLocalDate().isAfter(start.toLocalDate())
    }

    /**
     * Only id and title appear, so equal output doesn't mean equal events.
     */
    override fun toString(): String {
        return "$id - $title"
    }
}
