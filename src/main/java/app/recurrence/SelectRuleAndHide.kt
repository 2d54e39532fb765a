/*
 * Stores the chosen rule form, passes it to onSelect, then closes the picker; if onSelect throws,
 * the picker stays open.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.RepeatingForm

private class SelectRuleAndHide(
    private val onSelect: (RepeatingForm?) -> Unit,
    private val rule: MutableState<RepeatingForm?>,
    private val showPicker: MutableState<Boolean>,
) : (RepeatingForm?) -> Unit {
    override fun invoke(value: RepeatingForm?) {
        rule.value = value
        onSelect(value)
        showPicker.value = false
    }
}
