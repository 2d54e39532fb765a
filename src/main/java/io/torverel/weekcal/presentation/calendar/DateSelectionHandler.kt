/*
 * Turns a selected date into a DateDoubleTapContinuation run in the view model's scope, so the
 * caller never suspends.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch

class DateSelectionHandler(
    private val viewModel: CalendarViewModel
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.viewModelScope.launch {
            DateDoubleTapContinuation(viewModel, date).invoke()
        }
    }
}
