/*
 * Callback for a field pick that stores the field and then applies that field's first rule.
 */
package app.fenbetor.edit

import app.calendar4.AutomationFields
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel

class FieldChangedReference(private val model: EditAutoColorViewModel) : (AutomationFields) -> Unit {
    override fun invoke(field: AutomationFields) {
        // The title state is set first, so it is already updated when the rule handler runs.
        model.titleState.value = field
        // The field must carry at least one rule for this indexing to succeed.
        model.onRuleChanged(field.rules[0])
    }
}
