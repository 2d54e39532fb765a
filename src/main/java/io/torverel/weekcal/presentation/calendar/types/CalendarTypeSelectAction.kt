/*
 * Binds a view mode to a selection callback, giving a no-argument click handler that reports that
 * mode when invoked.
 */
package io.torverel.weekcal.presentation.calendar.types

import app.calendar4.CalendarViewMode

internal class CalendarTypeSelectAction(
    private val onCalendarTypeSelected: (CalendarViewMode) -> Unit,
    private val calendarType: CalendarViewMode
): () -> Unit {
    override fun invoke() {
        onCalendarTypeSelected(calendarType)
    }
}
