/*
 * Reminder callback that passes the new reminder, together with the one selected before, to the
 * view model's reminderSelectedCoroutine.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.calendar2.ReminderForm

class ReminderChangeHandler(
    private val viewModel: EditTemplateViewModel,
    private val selectedReminder: MutableState<ReminderForm?>,
): (ReminderForm) -> Unit {
    override fun invoke(reminder: ReminderForm) {
        // This is read before the launch, so the coroutine receives the reminder that was selected
        // at the time of the call.
        val oldReminder = selectedReminder.value
        viewModel.viewModelScope.launch {
            viewModel.reminderSelectedCoroutine(
                reminder = reminder,
                oldReminder = oldReminder,
            )
        }
    }
}
