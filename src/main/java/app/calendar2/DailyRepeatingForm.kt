package app.calendar2

/**
 * Repeats every `days` days until repeatUntil.
 */
data class DailyRepeatingForm(
    val days: Int,
    override val repeatUntil: RepeatEnd
) : RepeatingForm(repeatUntil)
