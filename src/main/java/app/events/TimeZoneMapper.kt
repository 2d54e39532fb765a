package app.events

import app.calendar2.DailyRepeatingForm
import app.calendar2.EndRepeatAfterCount
import app.calendar2.EndRepeatOnDate
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import app.calendar2.WeeklyRepeatingForm
import app.calendar2.YearlyRepeatingForm
import app.calendar4.Recurrence
import app.util.toLocalDate
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone

/**
 * Builds the recurrence an event or template is saved with from the repeat form of the event form.
 */
class TimeZoneMapper {
    /**
     * The RRULE of [form] (null when the event does not repeat), e.g. a weekly form every 2 weeks
     * on Monday and Wednesday, ending after 5 times, gives "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=5".
     * An end date ends the repetition after that whole day (UNTIL is the day's last second, in UTC).
     */
    fun toRecurrence(form: RepeatingForm?): Recurrence? {
        val rule = when (form) {
            null -> return null
            is DailyRepeatingForm -> RecurrenceRule(Freq.DAILY).apply { setInterval(form.days.coerceAtLeast(1)) }
            is WeeklyRepeatingForm -> RecurrenceRule(Freq.WEEKLY).apply {
                setInterval(form.everyXWeeks.coerceAtLeast(1))
                if (form.weekDays.isNotEmpty()) {
                    setByDayPart(form.weekDays.distinct().sorted().map { RecurrenceRule.WeekdayNum(0, it.toWeekday()) })
                }
            }
            is MonthlyRepeatingForm -> RecurrenceRule(Freq.MONTHLY).apply {
                setInterval(form.everyXMonths.coerceAtLeast(1))
                if (form.monthDay.isNotEmpty()) setByPart(RecurrenceRule.Part.BYMONTHDAY, form.monthDay.distinct().sorted())
            }
            is YearlyRepeatingForm -> RecurrenceRule(Freq.YEARLY).apply { setInterval(form.everyXYears.coerceAtLeast(1)) }
            else -> return null
        }
        when (val end = form.repeatUntil) {
            is EndRepeatOnDate -> {
                val lastSecond = end.date.toLocalDate(ZoneId.systemDefault()).atTime(LocalTime.MAX.withNano(0))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                rule.setUntil(DateTime(TimeZone.getTimeZone("UTC"), lastSecond))
            }
            is EndRepeatAfterCount -> rule.setCount(end.count.coerceAtLeast(1))
            RepeatForever -> Unit
        }
        return Recurrence(rrule = rule.toString(), rdate = "", exRule = "", exDate = "")
    }

    private fun DayOfWeek.toWeekday(): Weekday = when (this) {
        DayOfWeek.MONDAY -> Weekday.MO
        DayOfWeek.TUESDAY -> Weekday.TU
        DayOfWeek.WEDNESDAY -> Weekday.WE
        DayOfWeek.THURSDAY -> Weekday.TH
        DayOfWeek.FRIDAY -> Weekday.FR
        DayOfWeek.SATURDAY -> Weekday.SA
        DayOfWeek.SUNDAY -> Weekday.SU
    }
}
