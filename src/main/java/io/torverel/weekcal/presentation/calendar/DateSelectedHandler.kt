/*
 * Callback that takes a picked date and hands it to the view model's selectDate inside the view
 * model's coroutine scope, so the caller never suspends.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import kotlin.jvm.internal.Lambda

class DateSelectedHandler(
    val viewModel: CalendarViewModel
) : Lambda<Unit>(1), (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        viewModel.viewModelScope.launch {
            viewModel.selectDate(date)
        }
    }

}
