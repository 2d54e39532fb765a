/*
 * Opens a picker by setting its shared visibility state to true.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class ShowPickerTrue(
    private val showPicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPicker.value = true
    }
}
