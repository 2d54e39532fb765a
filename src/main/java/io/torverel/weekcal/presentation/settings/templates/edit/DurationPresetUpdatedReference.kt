/*
 * Callback that writes the chosen DurationOption, imported here as EventDurationPreset, straight
 * into the view model's duration state.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar4.DurationOption as EventDurationPreset

internal class DurationPresetUpdatedReference(
    private val viewModel: EditTemplateViewModel
) : (EventDurationPreset) -> Unit {
    override fun invoke(preset: EventDurationPreset) {
        viewModel.duration.value = preset
    }
}
