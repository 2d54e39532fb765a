@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

class RouteLaunchAction(
    private val scope: CoroutineScope,
    private val scaffoldState: SheetState,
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
