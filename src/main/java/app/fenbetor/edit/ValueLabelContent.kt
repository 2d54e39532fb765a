package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.calendar4.AutomationValue
import app.semantics.eb_2
import app.util.StringUtils

/**
 * Shows the value's name through StringUtils.capitalize, not a string resource.
 */
@Composable
fun ValueLabelContent(value: AutomationValue) {
    eb_2.b(
        StringUtils.capitalize(value.name)
    )
}
