/*
 * Packs the closing of the reminder sheet into a no-argument callback: invoke launches
 * AwaitDrawerCoroutine on the sheet state in the given scope and attaches
 * ReminderSheetClosedAction, which gets showSheet and selectedReminder, to the launched job.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.calendar2.ReminderForm

class HideReminderSheetAction(private val scope: CoroutineScope, private val sheetState: SheetState, private val showSheet: MutableState<Boolean>, private val selectedReminder: MutableState<ReminderForm?>) : () -> Unit {

    override fun invoke() {
        // The completion handler runs whether the hiding finishes, fails or is cancelled.
        scope.launch {
            // invoke does not wait for this; it returns as soon as the job is launched.
            AwaitDrawerCoroutine(sheetState)
        }.invokeOnCompletion(ReminderSheetClosedAction(showSheet, selectedReminder))
    }
}
