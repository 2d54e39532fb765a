/*
 * Binds a calendar item to onClick, so a no-argument invoke passes that item.
 */
package app.calendar.picker

import app.calendar4.Calendar2 as CalendarItem

internal class DayClickAction(
    private val onClick: (day: CalendarItem) -> Unit,
    private val day: CalendarItem
) : Function0<Unit> {
    override fun invoke() {
        return onClick(day)
    }
}
