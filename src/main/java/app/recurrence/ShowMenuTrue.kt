/*
 * Opens a menu by writing true into its shared visibility state.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class ShowMenuTrue(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}
