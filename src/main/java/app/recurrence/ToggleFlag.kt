/*
 * Inverts the shared flag on each call, so two calls restore it.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class ToggleFlag(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = !flag.value
    }
}
