package app.fenbetor.state

/**
 * Iteration follows insertion order; putting an existing key again keeps its original position.
 */
class ColorMapHolder {
    val entries = LinkedHashMap<Long, Long>()
}
