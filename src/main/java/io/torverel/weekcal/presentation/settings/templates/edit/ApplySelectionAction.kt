package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import app.calendar2.ReminderForm

internal class ApplySelectionAction(
    private val selectedReminder: MutableState<ReminderForm?>,
    private val showSheet: MutableState<Boolean>,
): (ReminderForm) -> Unit {
    override fun invoke(reminder: ReminderForm) {
        // Records the reminder, then shows the sheet; this action never hides it.
        selectedReminder.value = reminder
        showSheet.value = true
    }
}
