package io.torverel.weekcal.presentation.calendar.picker

import model.Calendar

internal suspend fun CalendarPickerViewModel.refreshPickState() {
    val calendars = eventsRepository.repository.getSelectableCalendars()
    group = calendars
    // Keep the current selection, otherwise select the calendar matching calendarId
    val selected = selectedCalendar ?: calendars.firstOrNull { it.id == calendarId }
    // Once stored, the selection is reused on every later refresh, so calendarId is no longer
    // consulted.
    selectedCalendar = selected
    mutableUiState.value = CalendarPickerState.Pick(
        calendars.groupBy(Calendar::type),
        selected
    )
}
