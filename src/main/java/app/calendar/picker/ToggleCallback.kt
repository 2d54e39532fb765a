/*
 * Turns a two-argument toggle callback into a one-argument one by fixing the calendar item it
 * reports.
 */
package app.calendar.picker

import app.calendar4.Calendar2 as CalendarItem

internal class ToggleCallback(
    private val onToggle: (day: CalendarItem, selected: Boolean) -> Unit,
    private val day: CalendarItem
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        return onToggle(day, selected)
    }
}
