package app.calendar4

/**
 * Represents a single instance of a [CalendarEvent] lasting from [start] to [end]
 * @property start start time
 * @property end end time
 * @property event event instance
 */
data class EventCell(val start: Double, val end: Double, val event: CalendarEvent)
