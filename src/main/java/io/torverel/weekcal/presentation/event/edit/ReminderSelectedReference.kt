/*
 * Callback that passes the chosen duration option to the view model's applyDurationPreset
 * unchanged.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar4.DurationOption

class ReminderSelectedReference(
    private val viewModel: EditEventViewModel
) : (DurationOption) -> Unit {
    override fun invoke(option: DurationOption) {
        viewModel.applyDurationPreset(option)
    }
}
