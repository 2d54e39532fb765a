/*
 * Records a chosen duration preset and moves the event's end time to the start plus that preset's
 * length in seconds.
 */
package app.calendar2

import app.calendar4.DurationOption
import io.torverel.weekcal.presentation.event.edit.EditEventViewModel

class DurationPresetChangedEffect(
    private val viewModel: EditEventViewModel,
    private val preset: DurationOption
) {
    operator fun invoke() {
        viewModel.durationPreset.value = preset
        val isAllDay = viewModel.isAllDay()
        viewModel.setEndTime(
            if (isAllDay) {
                viewModel.startDateTime.plusSeconds(preset.seconds - 1L)
            } else {
                viewModel.startDateTime.plusSeconds(preset.seconds.toLong())
            }
        )
    }
}
