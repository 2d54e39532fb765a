/*
 * Calls b() on the sheet state, then launches the refresh in the view model's scope and returns
 * without waiting for it.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.semantics.k9_2

internal suspend fun reloadCalendarJob(
    sheetState: k9_2,
    viewModel: CalendarViewModel,
    forceRefresh: Boolean,
) {
    sheetState.b()
    viewModel.viewModelScope.launch {
        viewModel.refresh(forceRefresh = forceRefresh)
    }
}
