/*
 * No-argument callback that sets sheetVisible to true, the reverse of DismissSheetAction's first
 * write.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState

class ShowSheetAction(private val sheetVisible: MutableState<Boolean>) :
    Function0<Unit> {

    override fun invoke() {
        sheetVisible.value = true
    }
}
