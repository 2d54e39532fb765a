package app.calendar4

/**
 * Represents all the events occurring in a single day
 * @property allDayEvents the events set to all-day that occurred on the day
 * @property timedEvents the events that occurred with a time on the day
 */
data class DailyEvents(
    val allDayEvents: List<CalendarEvent>,
    val timedEvents: List<CalendarEvent>
)
