/*
 * Checks the round trip between repeat forms and RRULE text. The object in build turns each form
 * into a recurrence, and its rrule must match the expected rule exactly. The object in parse must
 * then read that text back into a form equal to the original. Further tests cover an end date, and
 * null or unreadable input.
 */
package app.events

import app.calendar2.DailyRepeatingForm
import app.calendar2.EndRepeatAfterCount
import app.calendar2.EndRepeatOnDate
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.WeeklyRepeatingForm
import app.calendar2.YearlyRepeatingForm
import app.util.toLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

/** The RRULE built from each repeat form, and the form read back from it. */
class RepeatRuleTest {
    private val build = TimeZoneMapper()
    private val parse = ChannelFactory()

    @Test
    fun eachFormBuildsItsRule_andReadsBackTheSame() {
        // Each entry pairs a form with its exact rule text. An interval of 1 is left out of the
        // text, as the monthly and yearly rules show, and RepeatForever adds no COUNT part.
        val forms = mapOf(
            DailyRepeatingForm(3, RepeatForever) to "FREQ=DAILY;INTERVAL=3",
            WeeklyRepeatingForm(2, listOf(DayOfWeek.WEDNESDAY, DayOfWeek.MONDAY), EndRepeatAfterCount(5)) to
                "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=5",
            MonthlyRepeatingForm(1, listOf(15), RepeatForever) to "FREQ=MONTHLY;BYMONTHDAY=15",
            YearlyRepeatingForm(1, EndRepeatAfterCount(10)) to "FREQ=YEARLY;COUNT=10",
        )
        for ((form, rule) in forms) {
            val rrule = build.toRecurrence(form)!!.rrule
            assertEquals(rule, rrule)
            val back = parse.toRepeatingForm(rrule)
            // Weekdays come back in week order (MONDAY before WEDNESDAY, as BYDAY=MO,WE shows), so
            // a weekly form is compared with a copy whose weekDays are sorted.
            assertEquals(if (form is WeeklyRepeatingForm) form.copy(weekDays = form.weekDays.sorted()) else form, back)
        }
    }

    @Test
    fun anEndDateRepeatsThroughThatWholeDay() {
        val zone = ZoneId.systemDefault()
        val lastDay = LocalDate.of(2027, 1, 31)
        val rrule = build.toRecurrence(DailyRepeatingForm(1, EndRepeatOnDate(lastDay.atStartOfDay(zone).toInstant().toEpochMilli())))!!.rrule

        val end = (parse.toRepeatingForm(rrule) as DailyRepeatingForm).repeatUntil as EndRepeatOnDate
        // The end date is read back as 23:59:59 of that day in the system zone, so the last day is
        // covered in full rather than cut off at midnight.
        assertEquals(lastDay.atTime(23, 59, 59).atZone(zone).toInstant().toEpochMilli(), end.date)
        assertEquals(lastDay, end.date.toLocalDate(zone))
    }

    @Test
    fun noFormOrAnUnreadableRuleGivesNothing() {
        assertNull(build.toRecurrence(null))
        assertNull(parse.toRepeatingForm(null))
        assertNull(parse.toRepeatingForm("FREQ=SOMETIMES"))
        // HOURLY is a well-formed frequency but has no matching form, so it gives null just as an
        // unknown FREQ does.
        assertNull(parse.toRepeatingForm("FREQ=HOURLY;INTERVAL=2"))
    }
}
