package app.autocolor

import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules

fun AutoColorWithRulesDbEntity.toAutoColorModel(): AutoColor = AutoColor(
    id = autoColor.autoColorId,
    fields = rules.map {
        // valueOf throws IllegalArgumentException when a stored name matches no enum constant.
        AutoColorSetting(
            autoColorField = AutomationFields.valueOf(it.field),
            autoColorRule = AutomationRules.valueOf(it.rule),
            autoColorValue = it.value
        )
    },
    color = autoColor.color
)
