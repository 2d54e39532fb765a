package ui.previews

import ao.j0_2
import app.calendar2.ReminderForm
import app.calendar2.ReminderLists
import io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel

class ReminderSelectedCoroutine(
    val viewModel: EditTemplateViewModel,
    val previousReminder: ReminderForm,
    val selectedReminder: ReminderForm
) : suspend (j0_2) -> Unit {
    override suspend fun invoke(scope: j0_2) {
        // The scope is unused; selectedDays is reassigned with the result of replace. The cast
        // checks only that the value is a List.
        viewModel.selectedDays.value = ReminderLists.replace(
            viewModel.selectedDays.value as List<ReminderForm>,
            previousReminder,
            selectedReminder
        )
    }
}
