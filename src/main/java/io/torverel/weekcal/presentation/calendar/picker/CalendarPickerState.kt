/*
 * Models the picker screen: still loading, browsing every calendar, or picking one calendar.
 */
package io.torverel.weekcal.presentation.calendar.picker

import app.calendar4.Calendar2 as Calendar

sealed class CalendarPickerState {
    data object Loading : CalendarPickerState()

    /**
     * @param allEnabled all calendars are enabled
     */
    data class View(
        val calendars: Map<String, List<Calendar>>,
        val allEnabled: Boolean,
    ) : CalendarPickerState()

    /**
     * Map keys are calendar types; selectedCalendar stays null when no calendar is chosen.
     */
    data class Pick(
        val calendars: Map<String, List<Calendar>>,
        val selectedCalendar: Calendar?,
    ) : CalendarPickerState()
}
