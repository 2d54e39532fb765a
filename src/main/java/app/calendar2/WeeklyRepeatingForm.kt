/*
 * Repeats every given number of weeks on the listed days of the week.
 */
package app.calendar2

import java.time.DayOfWeek

data class WeeklyRepeatingForm(
    val everyXWeeks: Int,
    val weekDays: List<DayOfWeek>,
    override val repeatUntil: RepeatEnd
) : RepeatingForm(repeatUntil)
