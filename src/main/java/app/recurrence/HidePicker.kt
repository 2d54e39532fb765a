/*
 * Closes a picker by setting its shared visibility state to false.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class HidePicker(
    private val showPicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPicker.value = false
    }
}
