/*
 * No-argument callback that hides the sheet and clears the selected event, making the same two
 * writes as ReloadFailureHandler.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import app.calendar4.CalendarEvent

class DismissSheetAction(private val sheetVisible: MutableState<Boolean>,
    private val selectedSheet: MutableState<CalendarEvent?>) : Function0<Unit> {

    override fun invoke() {
        sheetVisible.value = false
        selectedSheet.value = null
    }

}
