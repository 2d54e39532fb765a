package app.calendar4

/**
 * Breaks up a day into two dimensions -- rows and columns that hold the events.
 */
data class DayGrid(val rows: List<EventRow>)
