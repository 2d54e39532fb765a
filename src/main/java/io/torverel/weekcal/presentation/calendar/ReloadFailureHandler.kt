/*
 * Completion callback that hides the sheet and clears the selected event; it ignores the
 * throwable, so success, failure and cancellation end the same way.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import app.calendar4.CalendarEvent

class ReloadFailureHandler(
    private val sheetVisible: MutableState<Boolean>,
    private val selectedSheet: MutableState<CalendarEvent?>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        sheetVisible.value = false
        selectedSheet.value = null
    }
}
