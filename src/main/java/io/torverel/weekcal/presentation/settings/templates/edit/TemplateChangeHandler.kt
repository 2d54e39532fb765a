package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.calendar2.ReminderForm

class TemplateChangeHandler(
    private val viewModel: EditTemplateViewModel,
    private val selectedTemplate: MutableState<ReminderForm?>,
): (ReminderForm) -> Unit {
    override fun invoke(template: ReminderForm) {
        // Read before launching, so the coroutine gets the selection as it was at click time, not
        // a later value.
        val oldTemplate = selectedTemplate.value
        viewModel.viewModelScope.launch {
            viewModel.reminderSelectedCoroutine(
                template = template,
                oldTemplate = oldTemplate,
            )
        }
    }
}
