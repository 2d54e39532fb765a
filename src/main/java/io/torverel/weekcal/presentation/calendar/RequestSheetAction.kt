/*
 * Click callback that launches goToDateUnlockRoutine in the view model's scope, handing it a
 * ShowSheetAction that can set sheetVisible to true.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RequestSheetAction(
    private val viewModel: CalendarViewModel,
    private val sheetVisible: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        val showSheet = ShowSheetAction(sheetVisible)
        viewModel.viewModelScope.launch { viewModel.goToDateUnlockRoutine(showSheet) }
    }
}
