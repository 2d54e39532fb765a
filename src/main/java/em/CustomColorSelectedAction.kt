package em

import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel
import kotlinx.coroutines.delay

internal class CustomColorSelectedAction(
  private val viewModel: CalendarPickerViewModel,
  private val newColor: Long,
) {
  suspend operator fun invoke() {
    // With no selected calendar, nothing is written and nothing is reloaded.
    val selectedCalendar = viewModel.selectedCalendar ?: return
    if (selectedCalendar.id == newColor) {
      return
    } // no change
    val calendarColor = viewModel.accountRepository.colorMapper.getColorById(newColor)
    val currentCalendar = viewModel.selectedCalendar ?: return
    viewModel.syncRepository.updateCalendarColor(
      calendar = currentCalendar,
      calendarColor = calendarColor,
    )
    // Reloading waits 100 ms after the color update call.
    delay(100)
    viewModel.loadCalendars()
  }
}
