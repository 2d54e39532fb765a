/*
 * Deletes the pending template when invoked: deleteTemplateSuspend runs in a coroutine on the view
 * model's scope, while the dialog is hidden and the pending slot is cleared; with nothing pending,
 * invoking it does nothing.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.calendar4.TemplateCreateRequest

class ConfirmDeleteAction(
    private val viewModel: TemplatesViewModel,
    private val pendingTemplate: MutableState<TemplateCreateRequest?>,
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pendingTemplate.value?.let { template ->
            viewModel.viewModelScope.launch {
                deleteTemplateSuspend(viewModel, template)
            }
            showConfirmDialog.value = false
            pendingTemplate.value = null
        }
    }
}
