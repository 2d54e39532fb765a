/*
 * Applies an all-day toggle to an event being edited: it stores the flag, resets the start time,
 * then picks a one-day or one-hour duration preset to match.
 */
package app.calendar2

import app.calendar4.DurationOption
import app.util.DateUtils
import io.torverel.weekcal.presentation.event.edit.EditEventViewModel

class AllDayChangedEffect(
    private val viewModel: EditEventViewModel,
    private val isAllDay: Boolean
) {
    operator fun invoke() {
        viewModel.allDay.value = isAllDay
        // All-day truncates the start to midnight of the same date; otherwise the start is rebuilt
        // from startTimestamp in the system time zone.
        val newStartTime = if (isAllDay) {
            viewModel.startDateTime.withHour(0).withMinute(0).withSecond(0).withNano(0)
        } else {
            DateUtils.epochMillisToSystemLocalDateTime(viewModel.startTimestamp)
        }
        viewModel.startTime.value = newStartTime
        if (isAllDay) {
            viewModel.applyDurationPreset(DurationOption.ONE_DAY)
        } else {
            viewModel.applyDurationPreset(DurationOption.ONE_HOUR)
        }
    }
}
