/*
 * Callback for a picked reminder option. It reads the current selected option at invocation,
 * before launching, then runs ReminderSelectedEffect in viewModelScope with that previous value
 * and the new option; it does not write selectedOption itself.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.calendar2.ReminderForm
import app.calendar2.ReminderSelectedEffect
import kotlinx.coroutines.launch

class OptionSelectedHandler(
    private val viewModel: EditEventViewModel,
    private val selectedOption: MutableState<ReminderForm?>,
) : (ReminderForm) -> Unit {
    override fun invoke(option: ReminderForm) {
        val previous = selectedOption.value
        viewModel.viewModelScope.launch {
            ReminderSelectedEffect(viewModel, previous, option)()
        }
    }
}
