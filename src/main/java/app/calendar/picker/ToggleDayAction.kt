/*
 * Invoking calls onToggle with the item and the inverse of its enabled flag at that moment.
 */
package app.calendar.picker

import app.calendar4.Calendar2 as CalendarItem

internal class ToggleDayAction(
    private val onToggle: (day: CalendarItem, selected: Boolean) -> Unit,
    private val day: CalendarItem
) : Function0<Unit> {
    override fun invoke() {
        return onToggle(day, !day.enabled)
    }
}
