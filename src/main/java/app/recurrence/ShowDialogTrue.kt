/*
 * Opens a dialog by setting its shared visibility state to true.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class ShowDialogTrue(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
