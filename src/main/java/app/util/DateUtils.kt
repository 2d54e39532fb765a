/*
 * Converts between java.time values, epoch milliseconds and java.util.Calendar, mostly in the
 * system default zone, and formats dates using locale-ordered patterns. The top-level extensions
 * do the work, and DateUtils only forwards to them. The Calendar helpers change their receiver in
 * place.
 */
package app.util

import android.text.format.DateFormat

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.calendar4.TimeFormat

/**
 * getBestDateTimePattern reorders the skeleton's fields and separators for the default locale, and
 * the result is compiled on each call.
 */
fun formatDate(time: LocalDateTime): String {
    val pattern =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy")
    return time.format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * Works like formatDate, but takes the skeleton from the TimeFormat's pattern.
 */
fun formatDateWithPattern(time: LocalDateTime, pattern: TimeFormat): String {
    val pattern =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern.pattern)
    return time.format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * Returns the number that directly precedes [suffix] in [text], or 0 if there is none.
 */
fun numberBefore(text: String, suffix: String): Int {
    // The suffix goes into the regex unescaped and is matched by lookahead, so it is left out of
    // the result. In "P1DT2H", suffix "H" gives 2 and "D" gives 1. Only the first match counts,
    // and digits too large for Int make toInt throw.
    val match = Regex("[0-9]+(?=$suffix)").find(text)
    return if (match != null) match.value.toInt() else 0
}

fun Calendar.resetTimeOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
}

fun Calendar.setFirstDayOfMonth(date: LocalDate) {
    set(Calendar.YEAR, date.year)
    set(Calendar.MONTH, date.monthValue - 1)
    set(Calendar.DAY_OF_MONTH, 1)
    resetTimeOfDay()
}

// Keeps the wall-clock time and moves it to UTC: local midnight becomes UTC midnight, as the
// calendar provider stores all-day events.
fun toUtcMillis(millis: Long): Long =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
        .withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli()

/**
 * The +7 keeps the operand non-negative before %. A Wednesday (3) with Monday (1) as first day
 * goes back 2 days. With Sunday (7) as first day it goes back (3-7+7)%7 = 3 days.
 */
fun LocalDate.startOfWeek(firstDay: DayOfWeek): LocalDate =
    minusDays(((dayOfWeek.value - firstDay.value + 7) % 7).toLong())

fun LocalDate.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    // The Calendar is set to the start of the day in the system zone.
    calendar.time = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
    return calendar
}

fun Long.toLocalDate(atZoneId: ZoneId): LocalDate =
    Instant.ofEpochMilli(this).atZone(atZoneId).toLocalDate()

fun Calendar.toLocalDate(): LocalDate =
    toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun Long.toLocalDateTime(atZoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    Instant.ofEpochMilli(this).atZone(atZoneId).toLocalDateTime()

fun LocalDateTime.toEpochMillis(): Long =
    atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/**
 * The functions above under the names their callers use as `DateUtils.name(...)`.
 */
object DateUtils {
    fun toUtcMillis(millis: Long): Long = app.util.toUtcMillis(millis)
    fun toEpochMillis(time: LocalDateTime): Long = time.toEpochMillis()
    fun toLocalDate(calendar: Calendar): LocalDate = calendar.toLocalDate()
    fun calendarToLocalDate(calendar: Calendar): LocalDate = calendar.toLocalDate()
    fun toCalendar(date: LocalDate): Calendar = date.toCalendar()
    fun clearTime(calendar: Calendar) = calendar.resetTimeOfDay()
    fun setToMonthStart(calendar: Calendar, date: LocalDate) = calendar.setFirstDayOfMonth(date)
    fun epochMillisToSystemLocalDateTime(millis: Long): LocalDateTime = millis.toLocalDateTime()
    fun epochMillisToLocalDate(millis: Long, zone: ZoneId): LocalDate = millis.toLocalDate(zone)
    fun epochMillisToLocalDateTime(millis: Long, zone: ZoneId): LocalDateTime = millis.toLocalDateTime(zone)
    /** The number of [unit]s in an RFC 5545 duration such as "P1DT2H" (0 when absent). */
    fun parseDurationUnit(duration: String, unit: String): Long = numberBefore(duration, unit).toLong()
}
