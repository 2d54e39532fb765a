/*
 * Returns a composable outlined number field bound to the shared text state, whose edits flow
 * through TextInputChangeHandler back into that state.
 */
package app.recurrence

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType

fun textFieldContent(
    textState: MutableState<String>,
): @Composable () -> Unit = {
    val value = textState.value
    val onChange = remember(textState) {
        TextInputChangeHandler(textState = textState)
    }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        trailingIcon = ScreenLambdas.hintTextContent,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
    )
}
