package app.fenbetor.edit

import app.calendar4.AutomationRules
import s0.m1_2

class RuleSelectAction(
    private val onSelect: (AutomationRules) -> Unit,
    private val rule: AutomationRules,
    private val expanded: m1_2<Boolean>,
) : () -> Unit {
    /**
     * Reports the choice first, then sets the shared expanded state false.
     */
    override fun invoke() {
        onSelect(rule)
        expanded.value = false
    }
}
