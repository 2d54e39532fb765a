package app.calendar4

import app.util.epochMillisToLocalDateTime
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
    val lastModified: Long,
    val alarm: EventAlarm?,
    val timezone: String = ZoneId.systemDefault().id,
    val calendar: Calendar,
    val reminders: List<Reminder> = emptyList(),
    val customReminder: Long = 0,
    val externalId: String? = null,
    val parentId: Long? = null,
    val color: Int
) {
    /**
     * A value of zero means unset: the custom reminder wins, then the base one, then the calendar
     * default.
     */
    fun effectiveReminder(): Long = when {
        customReminder != 0L -> customReminder
        baseReminder != 0L -> baseReminder
        else -> calendar.defaultReminder()
    }

    fun spansMultipleDays(): Boolean {
        // Both ends are read in the event's own timezone; ZoneId.of throws if that id is invalid.
        val start = epochMillisToLocalDateTime(startTime, ZoneId.of(timezone))
        val end = epochMillisToLocalDateTime(endTime, ZoneId.of(timezone))
        return start.dayOfMonth != end.dayOfMonth
    }

    /**
     * Only id and title appear, so equal output doesn't mean equal events.
     */
    override fun toString(): String {
        return "$id - $title"
    }
}
