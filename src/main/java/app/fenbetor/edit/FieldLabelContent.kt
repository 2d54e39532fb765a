/*
 * Renders a field's name, passed through StringUtils.capitalize, as plain text.
 */
package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationFields
import androidx.compose.material3.Text
import app.util.StringUtils

@Composable
fun FieldLabelContent(field: AutomationFields) {
    Text(
        StringUtils.capitalize(field.name)
    )
}
