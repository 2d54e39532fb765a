package io.torverel.weekcal.presentation.event.edit

import app.calendar2.RepeatingForm

/**
 * The repeat editor's answer: the event's new repeat form, null when it does not repeat.
 */
class OnRepeatChangedRef(
    private val viewModel: EditEventViewModel,
) : (RepeatingForm?) -> Unit {
    override fun invoke(form: RepeatingForm?) {
        viewModel.repeatingForm.value = form
    }
}
