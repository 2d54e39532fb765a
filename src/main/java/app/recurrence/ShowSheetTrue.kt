/*
 * Opens a sheet by setting its shared visibility state to true.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class ShowSheetTrue(
    private val showSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheet.value = true
    }
}
