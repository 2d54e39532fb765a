/*
 * Callback for a picked start date: it moves the current start time of day onto the new date, then
 * applies a duration preset again.
 */
package io.torverel.weekcal.presentation.event.edit

import app.util.DateUtils.epochMillisToSystemLocalDateTime
import app.calendar4.DurationOption

class StartDateChangedReference(
    private val viewModel: EditEventViewModel
) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        val newStartDate = epochMillisToSystemLocalDateTime(millis)
        val newStartTime = viewModel.getStartTime()
        // Only hour and minute come from the old start, and seconds and nanos are zeroed, so an
        // old start of 09:30:45 becomes 09:30:00 on the new date.
        val updatedStart = newStartDate
            .withHour(newStartTime.hour)
            .withMinute(newStartTime.minute)
            .withSecond(0)
            .withNano(0)
        viewModel.startTime.value = updatedStart

        // With no preset, all-day events get ONE_DAY and others ONE_HOUR; an existing preset is
        // applied again for the new start.
        val preset = viewModel.getDurationPreset()
        if (preset == null) {
            if (viewModel.isAllDay()) {
                viewModel.applyDurationPreset(DurationOption.ONE_DAY)
            } else {
                viewModel.applyDurationPreset(DurationOption.ONE_HOUR)
            }
        } else {
            viewModel.applyDurationPreset(preset)
        }
    }
}
