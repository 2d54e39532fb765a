@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.event.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hides the given sheet (SheetState.hide) as a single suspending step.
 */
private class RouteActionCoroutine(
    private val action: SheetState,
) {
    suspend fun run() {
        action.hide()
    }
}
