package app.fenbetor.edit

import app.calendar4.AutomationValue
import s0.m1_2

class ValueSelectAction(
    private val onSelect: (AutomationValue) -> Unit,
    private val value: AutomationValue,
    private val expanded: m1_2<Boolean>,
) : () -> Unit {
    /**
     * Reports the choice first, then sets the shared expanded state false.
     */
    override fun invoke() {
        onSelect(value)
        expanded.value = false
    }
}
