/*
 * Returns a composable TextButton whose click turns the typed text into a DailyRepeatingForm and
 * hands it to onChange.
 */
package app.recurrence

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.calendar2.RepeatingForm

fun actionButtonContent(
    onChange: (RepeatingForm) -> Unit,
    textState: MutableState<String>,
    config: RepeatingForm?,
): @Composable () -> Unit = {
    val onSubmit = remember(onChange, textState, config) {
        // Keyed on all three inputs; the handler reads the text at click time, so typing alone
        // needs no new handler.
        ParsedValueAction(
            onSubmit = onChange,
            config = config,
            textState = textState
        )
    }
    TextButton(
        onClick = onSubmit,
        content = ScreenLambdas.actionButtonContent
    )
}
