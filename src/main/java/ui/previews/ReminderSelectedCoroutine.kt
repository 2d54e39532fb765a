/*
 * A suspend function object that swaps previousReminder for selectedReminder in the view model's
 * reminders, assigning the list that replaceReminder returns.
 */
package ui.previews

import kotlinx.coroutines.CoroutineScope
import app.calendar2.ReminderForm
import app.calendar2.ReminderListUtils
import io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel

/**
 * All three values are fixed at construction, so each invocation repeats the same replacement on
 * the current list.
 */
class ReminderSelectedCoroutine(
    val viewModel: EditTemplateViewModel,
    val previousReminder: ReminderForm,
    val selectedReminder: ReminderForm
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused; reminders is reassigned with the result of replace.
        viewModel.reminders.value = ReminderListUtils.replaceReminder(
            viewModel.reminders.value,
            previousReminder,
            selectedReminder
        )
    }
}
