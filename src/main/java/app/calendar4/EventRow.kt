package app.calendar4

/**
 * Represents a set of vertical columns that can be used together to display events horizontally grid-style.
 */
data class EventRow(val columns: List<EventColumn>) {
    /**
     * An empty row, or one whose columns are all empty, reports 0.0.
     */
    fun latestEnd(): Double = columns.maxOfOrNull { it.latestEnd() } ?: 0.0
    fun earliestStart(): Double = columns.minOfOrNull { it.earliestStart() } ?: 0.0
}
