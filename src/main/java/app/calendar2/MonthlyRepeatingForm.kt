/*
 * Repeats every given number of months on the listed month days.
 */
package app.calendar2

data class MonthlyRepeatingForm(
    val everyXMonths: Int,
    val monthDay: List<Int>,
    override val repeatUntil: RepeatEnd,
) : RepeatingForm(repeatUntil)
