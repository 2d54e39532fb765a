package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only opens; ReminderSheetClosedAction is what sets this flag back to false.
        showDialog.value = true
    }
}
