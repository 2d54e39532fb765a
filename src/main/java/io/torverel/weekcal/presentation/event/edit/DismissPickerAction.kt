/*
 * Callable that hides a picker by setting the shared visibility state to false.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

private class DismissPickerAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
