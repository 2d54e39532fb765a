/*
 * Callback that runs TitleUpdatedCoroutine with each new title text on the view model's coroutine
 * scope, launching a separate coroutine for every call.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TitleChangedReference(
    private val viewModel: EditEventViewModel
) : (String) -> Unit {
    override fun invoke(titleText: String) {
        viewModel.viewModelScope.launch {
            io.torverel.weekcal.presentation.event.edit.TitleUpdatedCoroutine(viewModel, titleText).run()
        }
    }
}
