/*
 * Callable that hides the reminder picker and also sets the shared selected option back to null in
 * the same call.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState
import app.calendar2.ReminderForm

private class DismissPickerAndClearAction(
    private val showDialog: MutableState<Boolean>,
    private val selectedOption: MutableState<ReminderForm?>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        selectedOption.value = null
    }
}
