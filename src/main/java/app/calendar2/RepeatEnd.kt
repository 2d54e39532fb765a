package app.calendar2

/**
 * When a repeating event stops: never (RepeatForever), on a date (EndRepeatOnDate) or after a
 * number of occurrences (EndRepeatAfterCount).
 */
sealed class RepeatEnd
