/*
 * Callable that hides a dialog by clearing its shared Compose visibility flag.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

private class DismissDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
