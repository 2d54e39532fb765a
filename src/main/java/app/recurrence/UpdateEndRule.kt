/*
 * Rebuilds the current form with a new end, copying the other fields of its kind, then reports the
 * result through onChange. Daily keeps its days, monthly its interval and month days, weekly its
 * interval and week days, and yearly its interval.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.DailyRepeatingForm
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatEnd
import app.calendar2.RepeatingForm
import app.calendar2.WeeklyRepeatingForm
import app.calendar2.YearlyRepeatingForm

private class UpdateEndRule(
    private val endRule: MutableState<RepeatingForm?>,
    private val onChange: (RepeatingForm?) -> Unit,
) : (RepeatEnd) -> Unit {
    override fun invoke(repeatEndRule: RepeatEnd) {
        // Example: weekly every 2 weeks on the same week days stays exactly that, with only the
        // end replaced.
        endRule.value = when (val value = endRule.value) {
            is DailyRepeatingForm -> {
                DailyRepeatingForm(
                    days = value.days,
                    repeatUntil = repeatEndRule,
                )
            }

            is MonthlyRepeatingForm -> {
                MonthlyRepeatingForm(
                    everyXMonths = value.everyXMonths,
                    monthDay = value.monthDay,
                    repeatUntil = repeatEndRule,
                )
            }

            is WeeklyRepeatingForm -> {
                WeeklyRepeatingForm(
                    everyXWeeks = value.everyXWeeks,
                    weekDays = value.weekDays,
                    repeatUntil = repeatEndRule,
                )
            }

            is YearlyRepeatingForm -> {
                YearlyRepeatingForm(
                    everyXYears = value.everyXYears,
                    repeatUntil = repeatEndRule,
                )
            }

            else -> {
                // A null form, or any kind not matched above, becomes null.
                null
            }
        }
        // Reads the state after the write, so onChange gets the rebuilt form or null.
        onChange(this.endRule.value)
    }
}
