package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationRules
import app.semantics.eb_2
import app.util.StringUtils

/**
 * Shows the rule's name through StringUtils.capitalize, not a string resource.
 */
@Composable
fun RuleLabelContent(rule: AutomationRules) {
    eb_2.b(
        StringUtils.capitalize(rule.name)
    )
}
