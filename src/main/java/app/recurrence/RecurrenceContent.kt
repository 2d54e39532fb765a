/*
 * Composable lambda object that renders repeatEditor with the stored rule as its starting value
 * and passes onDone and onChange through unchanged.
 */
package app.recurrence

import androidx.compose.runtime.Composable
import app.calendar2.RepeatingForm

private class RecurrenceContent(
    private val rule: RepeatingForm?,
    private val onDone: () -> Unit,
    private val onChange: (RepeatingForm?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        repeatEditor(
            initialRule = rule,
            onDone = onDone,
            onChange = onChange,
        )
    }
}
