@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.calendar2.ReminderForm

class SaveTemplateClick(private val scope: CoroutineScope, private val templateRepository: SheetState, private val isSaving: MutableState<Boolean>, private val resultState: MutableState<ReminderForm?>) : () -> Unit {

    override fun invoke() {
        // The completion handler runs whether the save finishes, fails or is cancelled.
        scope.launch {
            AwaitDrawerCoroutine(templateRepository)
        }.invokeOnCompletion(ErrorResetAction(isSaving, resultState))
    }
}
