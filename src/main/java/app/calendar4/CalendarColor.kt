package app.calendar4

/**
 * One colour of a colour set: the string resource of its name and its ARGB value as an unsigned
 * 32-bit number (-1 marks the "no colour" entry, see isNoColor).
 */
data class CalendarColor(
    val nameRes: Int,
    val value: Long,
)
