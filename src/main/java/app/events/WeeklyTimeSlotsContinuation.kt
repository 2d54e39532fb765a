/*
 * Builds the 168 hourly slots of the week that contains a date, keyed by day index 0–6 and hour
 * 0–23. The week starts at the Calendar's firstDayOfWeek. Each slot spans hh:00:00 to hh:59:59 and
 * is flagged for today, for Saturday or Sunday, and for hours 8 through 17.
 */
package app.events

import app.calendar4.TimeSlot
import app.util.DateUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar

suspend fun weeklyTimeSlots(date: LocalDate): Map<Pair<Int, Int>, TimeSlot> {
    val cal = DateUtils.toCalendar(date)
    cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
    DateUtils.clearTime(cal)

    val today = LocalDate.now()

    val map = mutableMapOf<Pair<Int, Int>, TimeSlot>()
    for (day in 0..6) {
        val localDate = DateUtils.calendarToLocalDate(cal)
        for (hour in 0..23) {
            val start = DateUtils.toEpochMillis(localDate.atTime(hour, 0))
            val end = DateUtils.toEpochMillis(localDate.atTime(hour, 59, 59))
            val slot = TimeSlot(localDate, hour, start, end, localDate == today, localDate.dayOfWeek == DayOfWeek.SATURDAY || localDate.dayOfWeek == DayOfWeek.SUNDAY, (8..17).contains(hour))
            map[day to hour] = slot
        }
        cal.add(Calendar.DAY_OF_MONTH, 1)
    }
    return map
}
