package io.torverel.weekcal.presentation.calendar.picker

import model.Calendar

internal suspend fun CalendarPickerViewModel.refreshViewState() {
    val calendars = calendarRepository.repository.getCalendars()
    group = calendars
    // An empty calendar list yields allEnabled true, because all() holds vacuously.
    mutableUiState.value = CalendarPickerState.View(
        calendars.groupBy(Calendar::type),
        calendars.all(Calendar::isEnabled)
    )
}
