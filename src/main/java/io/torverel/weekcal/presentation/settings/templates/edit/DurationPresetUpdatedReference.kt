package io.torverel.weekcal.presentation.settings.templates.edit

import io.torverel.weekcal.domain.entity.EventDurationPreset

private class DurationPresetUpdatedReference(
    private val viewModel: EditTemplateViewModel
) : (EventDurationPreset) -> Unit {
    override fun invoke(preset: EventDurationPreset) {
        // Stores the chosen preset directly, with no validation or coroutine.
        viewModel.duration.value = preset
    }
}
