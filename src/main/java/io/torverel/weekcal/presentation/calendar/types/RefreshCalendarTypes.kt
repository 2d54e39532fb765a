package io.torverel.weekcal.presentation.calendar.types

import app.calendar4.CalendarViewMode

class RefreshCalendarTypes(
  private val viewModel: CalendarTypesViewModel,
) {
  suspend operator fun invoke() {
    val calendarTypes = CalendarViewMode.entries.toList()

    val selectedType = viewModel.preferences.calendarViewMode.get()
    val isSubscriber = viewModel.isSubscriber.get()

    viewModel.selectionState.value = CalendarTypesState.Loaded(
      calendarTypes = calendarTypes,
      selectedType = selectedType,
      isSubscriber = isSubscriber,
    )
  }
}
