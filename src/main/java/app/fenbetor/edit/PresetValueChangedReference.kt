/*
 * Callback for a preset pick that stores the preset and also puts its capitalized name in the text
 * state.
 */
package app.fenbetor.edit

import app.calendar4.AutomationValue
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
import app.util.StringUtils

class PresetValueChangedReference(private val model: EditAutoColorViewModel) : (AutomationValue) -> Unit {
    override fun invoke(value: AutomationValue) {
        model.presetValueState.value = value
        model.textState.value = StringUtils.capitalize(value.name)
        // Runs after both states change, so it sees the new preset and text.
        model.checkConfirmButton()
    }
}
