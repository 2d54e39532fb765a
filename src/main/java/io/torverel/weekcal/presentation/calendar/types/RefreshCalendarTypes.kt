/*
 * Builds a Loaded picker state from all CalendarViewMode entries, the stored selection and a
 * subscription check, then writes it into the view model.
 */
package io.torverel.weekcal.presentation.calendar.types

import app.calendar4.CalendarViewMode

class RefreshCalendarTypes(
  private val viewModel: CalendarTypesViewModel,
) {
  /**
   * The state is written only after both suspending reads return, so a thrown error leaves the
   * previous state in place.
   */
  suspend operator fun invoke() {
    val calendarTypes = CalendarViewMode.entries.toList()

    val selectedType = viewModel.preferences.settings.getSelectedCalendarType()
    val isSubscriber = viewModel.isSubscriber.isSubscribed()

    viewModel.selectionState.value = CalendarTypesState.Loaded(
      calendarTypes = calendarTypes,
      selectedType = selectedType,
      isSubscriber = isSubscriber,
    )
  }
}
