package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar2.RepeatingForm

class RepeatChangedHandler(
    private val viewModel: EditTemplateViewModel
) : (RepeatingForm) -> Unit {
    /**
     * Stores the changed repeat form in the view model's repeatingForm state.
     */
    override fun invoke(repeatChangedForm: RepeatingForm) {
        viewModel.repeatingForm.value = repeatChangedForm
    }

}
