/*
 * Turns off every loaded calendar, or only one account's calendars, then reloads the list once
 * after all the writes.
 */
package em

import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel

internal class DisableAllCalendarsAction(
  private val accountName: String?,
  private val model: CalendarPickerViewModel,
) {
  suspend operator fun invoke() {
    val calendars =
      if (accountName != null) {
        model.calendars.filter { it.accountName == accountName }
      } else {
        model.calendars
      }
    calendars.forEach {
      model.calendarRepository.setCalendarFlag(
        calendar = it,
        flag = false,
      )
    }
    model.loadCalendars()
  }
}
