/*
 * Stores each edited string into the shared text state without filtering or validation.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

class TextFieldChangeHandler(
    private val textState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
