/*
 * Renders a rule's name, passed through StringUtils.capitalize, as plain text.
 */
package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationRules
import androidx.compose.material3.Text
import app.util.StringUtils

@Composable
fun RuleLabelContent(rule: AutomationRules) {
    Text(
        StringUtils.capitalize(rule.name)
    )
}
