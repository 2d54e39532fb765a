package app.calendar4

/**
 * Represents a list of events suitable for displaying vertically as a column.
 */
data class EventColumn(val cells: List<EventCell>) {
    /**
     * An empty column reports 0.0 for both its earliest start and latest end.
     */
    fun latestEnd(): Double = cells.maxOfOrNull { it.end } ?: 0.0
    fun earliestStart(): Double = cells.minOfOrNull { it.start } ?: 0.0
}
