package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationFields
import app.semantics.eb_2
import app.util.StringUtils

/**
 * Shows the field's name through StringUtils.capitalize, not a string resource.
 */
@Composable
fun FieldLabelContent(field: AutomationFields) {
    eb_2.b(
        StringUtils.capitalize(field.name)
    )
}
