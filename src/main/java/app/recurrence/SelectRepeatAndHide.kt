/*
 * Stores the chosen repeat form, passes it to onSelect, then closes the sheet; if onSelect throws,
 * the sheet stays open.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.RepeatingForm

private class SelectRepeatAndHide(
    private val onSelect: (RepeatingForm?) -> Unit,
    private val repeat: MutableState<RepeatingForm?>,
    private val showSheet: MutableState<Boolean>,
) : (RepeatingForm?) -> Unit {
    override fun invoke(value: RepeatingForm?) {
        repeat.value = value
        onSelect(value)
        showSheet.value = false
    }
}
