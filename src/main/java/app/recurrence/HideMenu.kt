/*
 * Closes a menu by writing false into its shared visibility state.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class HideMenu(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
    }
}
