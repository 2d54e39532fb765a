/*
 * Callback that runs the view model's go-to-date unlock routine in the view model's scope.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class SheetOpenHandler(
    val viewModel: CalendarViewModel,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The routine receives this action, which sets the held visibility state to true when
        // called.
        val onShow = ShowSheetAction2(sheetVisible)
        viewModel.viewModelScope.launch {
            viewModel.goToDateUnlockRoutine(onShow)
        }
    }
}
