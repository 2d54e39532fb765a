package app.fenbetor.edit

import app.calendar4.AutomationFields
import s0.m1_2

class FieldSelectAction(
    private val onSelect: (AutomationFields) -> Unit,
    private val field: AutomationFields,
    private val expanded: m1_2<Boolean>,
) : () -> Unit {
    /**
     * Reports the choice first, then sets the shared expanded state false.
     */
    override fun invoke() {
        onSelect(field)
        expanded.value = false
    }
}
