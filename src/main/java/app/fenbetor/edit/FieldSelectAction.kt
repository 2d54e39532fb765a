/*
 * Click handler for one field entry that passes its field to the callback, then collapses the
 * menu.
 */
package app.fenbetor.edit

import app.calendar4.AutomationFields
import androidx.compose.runtime.MutableState

class FieldSelectAction(
    private val onSelect: (AutomationFields) -> Unit,
    private val field: AutomationFields,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(field)
        // The menu closes only after the callback returns.
        expanded.value = false
    }
}
