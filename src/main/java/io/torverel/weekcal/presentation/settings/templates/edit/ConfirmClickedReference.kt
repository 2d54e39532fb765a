/*
 * Click handler that runs the view model's suspending confirm step in viewModelScope.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ConfirmClickedReference(
    private val viewModel: EditTemplateViewModel
) : () -> Unit {
    override fun invoke() {
        // This coroutine is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.onConfirmClickedSuspend()
        }
    }
}
