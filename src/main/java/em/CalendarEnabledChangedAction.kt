/*
 * Turns one calendar's enabled flag on or off through the view model's repository, then reloads
 * the calendars so the picker shows the new state.
 */
package em

import app.calendar4.Calendar2 as Calendar
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel

internal class CalendarEnabledChangedAction(
  private val viewModel: CalendarPickerViewModel,
  private val calendar: Calendar,
  private val enabled: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.calendarRepository.setCalendarFlag(
      calendar,
      enabled,
    )
    viewModel.loadCalendars()
  }
}
