/*
 * Loads the writeable calendars into the view model, settles which one is selected, and publishes
 * a Pick state grouped by calendar type.
 */
package io.torverel.weekcal.presentation.calendar.picker

import app.calendar4.Calendar2 as Calendar

internal suspend fun CalendarPickerViewModel.loadPickState() {
    val calendars = calendarRepository.repository.getWriteableCalendars()
    this.calendars = calendars.toMutableList()
    // Keep the current selection, otherwise select the calendar matching calendarId
    val selected = selectedCalendar ?: calendars.firstOrNull { it.id == calendarId }
    // Stored so that later reloads keep the same choice.
    selectedCalendar = selected
    mutableUiState.value = CalendarPickerState.Pick(
        calendars.groupBy(Calendar::type),
        selected
    )
}
