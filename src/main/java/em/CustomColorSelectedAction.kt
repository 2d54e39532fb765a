/*
 * Stores a new custom color for the view model's selected calendar, skipping the write when the
 * color is unchanged, then waits briefly and reloads the calendars.
 */
package em

import app.calendar3.findEventById
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel
import kotlinx.coroutines.delay

internal class CustomColorSelectedAction(
  private val viewModel: CalendarPickerViewModel,
  private val newColor: Long,
) {
  suspend operator fun invoke() {
    val selectedCalendar = viewModel.selectedCalendar ?: return
    if (selectedCalendar.customColor == newColor) {
      return
    } // no change
    val calendarColor = findEventById(newColor)
    // The selection is read again after the lookup; if it is null by then, nothing is stored.
    val currentCalendar = viewModel.selectedCalendar ?: return
    viewModel.preferencesStore.setCalendarColor(
      calendar = currentCalendar,
      color = calendarColor,
    )
    delay(100)
    viewModel.loadCalendars()
  }
}
