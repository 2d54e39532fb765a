/*
 * Packs hiding a sheet into a no-argument callback: each call launches hideSheet in the given
 * scope and leaves clearing the visibility flag to ClearFlagOnCompletion on that job.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the sheet in scope and resets showSheet once the coroutine completes,
     * however it ends.
     */
    override fun invoke() {
        // launch does not block, so invoke returns before the hide has finished.
        scope.launch {
            hideSheet(
                sheetState = sheetState
            )
        }.invokeOnCompletion(ClearFlagOnCompletion(flag = showSheet))
    }

}
