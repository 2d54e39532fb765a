package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import app.calendar2.ReminderForm

internal class ErrorResetAction(
    private val showDialog: MutableState<Boolean>,
    private val selectedTemplate: MutableState<ReminderForm?>,
): (Throwable?) -> Unit {
    /**
     * Whether the cause is null or not, closes the dialog and clears the selection.
     */
    override fun invoke(it: Throwable?) {
        showDialog.value = false
        selectedTemplate.value = null
    }
}
