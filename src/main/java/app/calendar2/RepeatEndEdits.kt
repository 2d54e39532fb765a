package app.calendar2

/**
 * The end rule of a repeat form, as the repeat editor reads it ([RepeatingForm.repeatUntil]).
 */
fun RepeatingForm.repeatEnd(): RepeatEnd = repeatUntil

/**
 * The end rule of a repeat form, as the event form's "End repeat" row reads it.
 */
val RepeatingForm.until: RepeatEnd get() = repeatUntil

/**
 * The same repeat (interval, weekdays, month days) ending by [end] instead.
 */
fun RepeatingForm.withRepeatEnd(end: RepeatEnd): RepeatingForm = when (this) {
    is DailyRepeatingForm -> copy(repeatUntil = end)
    is WeeklyRepeatingForm -> copy(repeatUntil = end)
    is MonthlyRepeatingForm -> copy(repeatUntil = end)
    is YearlyRepeatingForm -> copy(repeatUntil = end)
    else -> this
}
