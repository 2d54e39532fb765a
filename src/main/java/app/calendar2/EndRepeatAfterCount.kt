package app.calendar2

/**
 * Ends the repetition after [count] occurrences, the first one included.
 */
data class EndRepeatAfterCount(
    val count: Int,
) : RepeatEnd()
