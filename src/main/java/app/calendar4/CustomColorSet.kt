/*
 * Groups a list of CalendarColor entries under an Int name, with a premium flag.
 */
package app.calendar4

data class CustomColorSet(
    val name: Int,
    val colors: List<CalendarColor>,
    val isPremium: Boolean
)
