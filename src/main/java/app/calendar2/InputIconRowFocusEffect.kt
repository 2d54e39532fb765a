package app.calendar2

import androidx.compose.ui.focus.FocusRequester

class InputIconRowFocusEffect(
    private val requestFocus: Boolean,
    private val focusHolder: FocusRequester,
    private val onFocusRequested: () -> Unit
) {
    operator fun invoke() {
        // Does nothing unless requestFocus is set; requestFocus() runs before onFocusRequested.
        if (requestFocus) {
            focusHolder.requestFocus()
            onFocusRequested()
        }
    }
}
