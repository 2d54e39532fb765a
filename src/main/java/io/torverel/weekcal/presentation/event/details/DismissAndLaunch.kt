/*
 * Function object that starts the view model's delete handler in viewModelScope, then hides the
 * dialog.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DismissAndLaunch(
    private val viewModel: EventDetailsViewModel,
    private val dialogVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onDeleteEventClicked()
        }
        // The flag is cleared right after launch returns, without waiting for the deletion to
        // finish.
        dialogVisible.value = false
    }
}
