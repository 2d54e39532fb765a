/*
 * Stores the chosen frequency form, passes it to onSelect, then closes the menu; if onSelect
 * throws, the menu stays open.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.RepeatingForm

private class SelectFrequencyAndHide(
    private val onSelect: (RepeatingForm?) -> Unit,
    private val frequency: MutableState<RepeatingForm?>,
    private val showMenu: MutableState<Boolean>,
) : (RepeatingForm?) -> Unit {
    override fun invoke(value: RepeatingForm?) {
        frequency.value = value
        onSelect(value)
        showMenu.value = false
    }
}
