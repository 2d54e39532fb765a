package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import app.calendar2.ReminderForm

internal class ApplySelectionAction(
    private val selectedTemplate: MutableState<ReminderForm?>,
    private val showSheet: MutableState<Boolean>,
): (ReminderForm) -> Unit {
    override fun invoke(template: ReminderForm) {
        // Records the template, then shows the sheet; this action never hides it.
        selectedTemplate.value = template
        showSheet.value = true
    }
}
