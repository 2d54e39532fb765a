/*
 * Closes a sheet by writing false into its shared visibility state.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class HideSheet(
    private val showSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheet.value = false
    }
}
