/*
 * Callback that takes the new all-day value and runs AllDayChangedEffect for it in a coroutine
 * launched on the view model's scope, so the caller does not wait for it.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.lifecycle.viewModelScope
import app.calendar2.AllDayChangedEffect
import kotlinx.coroutines.launch

class ConfirmEnabledReference(
    private val viewModel: EditEventViewModel
) : (Boolean) -> Unit {
    override fun invoke(isAllDay: Boolean) {
        viewModel.viewModelScope.launch {
            app.calendar2.AllDayChangedEffect(viewModel, isAllDay)()
        }

    }
}
