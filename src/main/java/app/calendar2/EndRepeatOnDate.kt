/*
 * Ends repetition at the given date, held as a Long.
 */
package app.calendar2

data class EndRepeatOnDate(
    val date: Long,
) : RepeatEnd()
