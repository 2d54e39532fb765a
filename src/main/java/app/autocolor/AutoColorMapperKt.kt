/*
 * Builds the AutoColor model from a joined row, turning stored strings back into enum constants by
 * name.
 */
package app.autocolor

import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules

fun AutoColorWithRulesDbEntity.toAutoColorModel(): AutoColor = AutoColor(
    id = autoColor.autoColorId,
    settings = rules.map {
        AutoColorSetting(
            field = AutomationFields.valueOf(it.field),
            rule = AutomationRules.valueOf(it.rule),
            value = it.value
        )
    },
    color = autoColor.color
)
