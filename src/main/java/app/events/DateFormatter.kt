package app.events

import app.calendar4.TimeFormat
import app.util.formatDate
import app.util.formatDateWithPattern
import java.time.LocalDateTime

/**
 * Formats the event form's start and end: the date in the locale's medium form ("Dec 16, 2026"),
 * the time in the clock format the device is set to.
 */
class DateFormatter {
    fun toDateString(time: LocalDateTime): String = formatDate(time)

    fun toTimeString(time: LocalDateTime, timeFormat: TimeFormat): String =
        formatDateWithPattern(time, timeFormat)
}
