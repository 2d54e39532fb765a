package em

import calendars.Calendar
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel

internal class CalendarEnabledChangedAction(
  private val viewModel: CalendarPickerViewModel,
  private val calendar: Calendar,
  private val enabled: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.preferencesStore.setCalendarFlag(
      calendar,
      enabled,
    )
    // Reload after the write so the picker shows the stored flag.
    viewModel.loadCalendars()
  }
}
