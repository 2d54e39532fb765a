/*
 * Repeats every given number of years until repeatUntil says to stop.
 */
package app.calendar2

data class YearlyRepeatingForm(
    val everyXYears: Int,
    override val repeatUntil: RepeatEnd
) : RepeatingForm(repeatUntil)
