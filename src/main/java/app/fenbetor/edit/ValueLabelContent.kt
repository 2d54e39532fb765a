/*
 * Renders a value's name, passed through StringUtils.capitalize, as plain text.
 */
package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationValue
import androidx.compose.material3.Text
import app.util.StringUtils

@Composable
fun ValueLabelContent(value: AutomationValue) {
    Text(
        StringUtils.capitalize(value.name)
    )
}
