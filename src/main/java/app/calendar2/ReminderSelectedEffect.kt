/*
 * Swaps the old reminder for the new one in the view model's reminder list through
 * ReminderListUtils, then writes the resulting list back.
 */
package app.calendar2

import io.torverel.weekcal.presentation.event.edit.EditEventViewModel

class ReminderSelectedEffect(
    private val viewModel: EditEventViewModel,
    private val oldReminder: ReminderForm?,
    private val newReminder: ReminderForm
) {
    operator fun invoke() {
        val updatedReminders = ReminderListUtils.replaceReminder(
            viewModel.reminders.value,
            oldReminder,
            newReminder
        )
        viewModel.reminders.value = updatedReminders
    }
}
