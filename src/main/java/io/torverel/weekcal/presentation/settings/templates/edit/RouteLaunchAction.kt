package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.semantics.k9_2

class RouteLaunchAction(
    private val scope: CoroutineScope,
    private val scaffoldState: k9_2,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Launches the route action in scope and resets loadingState once the coroutine completes,
     * however it ends.
     */
    override fun invoke() {
        scope.launch {
            editTemplateRouteLaunch(
                scaffoldState = scaffoldState
            )
        }.invokeOnCompletion(ClearFlagOnFailure(loadingState = loadingState))
    }

}
