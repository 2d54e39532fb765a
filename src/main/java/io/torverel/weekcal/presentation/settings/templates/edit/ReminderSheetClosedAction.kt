package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import app.calendar2.ReminderForm

internal class ReminderSheetClosedAction(
    private val showSheet: MutableState<Boolean>,
    private val selectedReminder: MutableState<ReminderForm?>,
): (Throwable?) -> Unit {
    /**
     * Whether the cause is null or not, closes the sheet and clears the selection.
     */
    override fun invoke(it: Throwable?) {
        showSheet.value = false
        selectedReminder.value = null
    }
}
