/*
 * Click handler for one rule entry that passes its rule to the callback, then collapses the menu.
 */
package app.fenbetor.edit

import app.calendar4.AutomationRules
import androidx.compose.runtime.MutableState

class RuleSelectAction(
    private val onSelect: (AutomationRules) -> Unit,
    private val rule: AutomationRules,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(rule)
        expanded.value = false
    }
}
