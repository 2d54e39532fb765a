/*
 * Callback for typed text that stores the text and clears any chosen preset.
 */
package app.fenbetor.edit

import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel

class ValueChangedReference(private val model: EditAutoColorViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        model.textState.value = value
        model.presetValueState.value = null
        // Runs last, after the text and the cleared preset are stored.
        model.checkConfirmButton()
    }
}
