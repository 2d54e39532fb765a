/*
 * Closes a dialog by setting its shared visibility state to false.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class HideDialog(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
