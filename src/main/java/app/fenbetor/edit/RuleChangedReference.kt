/*
 * Callback that passes a chosen rule straight to the model's rule handler.
 */
package app.fenbetor.edit

import app.calendar4.AutomationRules
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel

class RuleChangedReference(private val model: EditAutoColorViewModel) : (AutomationRules) -> Unit {
    override fun invoke(rule: AutomationRules) {
        model.onRuleChanged(rule)
    }
}
