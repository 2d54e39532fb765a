/*
 * Reloads all calendars, caches them on the view model and publishes a View state.
 */
package io.torverel.weekcal.presentation.calendar.picker

import app.calendar4.Calendar2 as Calendar

internal suspend fun CalendarPickerViewModel.loadViewState() {
    val calendars = calendarRepository.repository.getCalendars()
    this.calendars = calendars.toMutableList()
    // With no calendars, allEnabled is true, because all() holds for an empty list.
    mutableUiState.value = CalendarPickerState.View(
        calendars.groupBy(Calendar::type),
        calendars.all(Calendar::isEnabled)
    )
}
