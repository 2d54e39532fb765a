/*
 * Callback that applies a picked end date, given as epoch millis, to the view model's end time and
 * then clears any duration preset.
 */
package io.torverel.weekcal.presentation.event.edit

import app.util.DateUtils

class EndDateChangedRef(
    private val viewModel: EditEventViewModel,
) : (Long) -> Unit {
    override fun invoke(selectedDate: Long) {
        // All-day events end at 23:59:00 of the picked day, while timed events keep the current
        // end hour and minute.
        if (viewModel.isAllDay()) {
            viewModel.setEndTime(
                DateUtils.epochMillisToSystemLocalDateTime(selectedDate).withHour(23)
                    .withMinute(59).withSecond(0).withNano(0)
            )
        } else {
            viewModel.setEndTime(
                DateUtils.epochMillisToSystemLocalDateTime(
                    selectedDate
                ).withHour(viewModel.endDateTime.hour).withMinute(viewModel.endDateTime.minute)
            )
        }
        viewModel.durationPreset.value = null
    }
}
