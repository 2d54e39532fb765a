package app.events

import app.calendar2.DailyRepeatingForm
import app.calendar2.EndRepeatAfterCount
import app.calendar2.EndRepeatOnDate
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import app.calendar2.WeeklyRepeatingForm
import app.calendar2.YearlyRepeatingForm
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import timber.log.Timber

/**
 * Reads a saved RRULE back into the repeat form that the event and template forms edit, the
 * reverse of TimeZoneMapper.toRecurrence (the view models hold it as their recurrence mapper).
 */
class ChannelFactory {
    /**
     * The form for [rrule]; null when there is none, it cannot be parsed, or it repeats more often
     * than daily.
     */
    fun toRepeatingForm(rrule: String?): RepeatingForm? {
        if (rrule.isNullOrBlank()) return null
        val rule = runCatching { RecurrenceRule(rrule) }.onFailure { Timber.e(it) }.getOrNull() ?: return null
        val count = rule.count
        val until = rule.until
        val end = when {
            count != null -> EndRepeatAfterCount(count)
            until != null -> EndRepeatOnDate(until.timestamp)
            else -> RepeatForever
        }
        return when (rule.freq) {
            Freq.DAILY -> DailyRepeatingForm(rule.interval, end)
            Freq.WEEKLY -> WeeklyRepeatingForm(rule.interval, rule.byDayPart.orEmpty().map(::toDayOfWeek), end)
            Freq.MONTHLY -> MonthlyRepeatingForm(rule.interval, rule.getByPart(RecurrenceRule.Part.BYMONTHDAY).orEmpty(), end)
            Freq.YEARLY -> YearlyRepeatingForm(rule.interval, end)
            else -> null
        }
    }
}
