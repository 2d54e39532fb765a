/*
 * Click handler for one value entry that passes its value to the callback, then collapses the
 * menu.
 */
package app.fenbetor.edit

import app.calendar4.AutomationValue
import androidx.compose.runtime.MutableState

class ValueSelectAction(
    private val onSelect: (AutomationValue) -> Unit,
    private val value: AutomationValue,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(value)
        expanded.value = false
    }
}
