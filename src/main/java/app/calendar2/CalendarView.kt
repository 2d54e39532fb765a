/*
 * Holds a calendar's id, color and name as one value.
 */
package app.calendar2

data class CalendarView(
    val id: Long,
    val color: Long,
    val name: String
) {
    override fun hashCode(): Int {
        // Folds id, name and color with factor 31, over the same fields the generated equals
        // compares.
        return (id.hashCode() * 31 + name.hashCode()) * 31 + color.hashCode()
    }

    override fun toString(): String {
        return "CalendarView(id=$id, name=$name, color=$color)"
    }
}
