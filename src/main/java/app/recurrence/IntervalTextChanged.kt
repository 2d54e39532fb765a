/*
 * Copies each edit into the interval text state unchecked; ParseIntervalAndSave parses it later.
 */
package app.recurrence

import androidx.compose.runtime.MutableState

private class IntervalTextChanged(
    private val intervalText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        intervalText.value = value
    }
}
