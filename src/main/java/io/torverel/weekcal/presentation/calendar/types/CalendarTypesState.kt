/*
 * Picker state: Loading until a refresh publishes Loaded, carrying every view mode, the saved
 * selection and subscription status.
 */
package io.torverel.weekcal.presentation.calendar.types

import app.calendar4.CalendarViewMode

sealed class CalendarTypesState {
  data object Loading : CalendarTypesState()
  data class Loaded(
    val calendarTypes: List<CalendarViewMode>,
    val selectedType: CalendarViewMode?,
    val isSubscriber: Boolean,
  ) : CalendarTypesState()
}
