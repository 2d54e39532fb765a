package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.semantics.k9_2
import app.calendar2.ReminderForm

class SaveTemplateClick(private val scope: CoroutineScope, private val templateRepository: k9_2, private val isSaving: MutableState<Boolean>, private val resultState: MutableState<ReminderForm>) : () -> Unit {

    override fun invoke() {
        // The completion handler runs whether the save finishes, fails or is cancelled.
        scope.launch {
            AwaitDrawerCoroutine(templateRepository)
        }.invokeOnCompletion(ErrorResetAction(isSaving, resultState))
    }
}
