package app.calendar4

/**
 * One condition of an auto colour: "when [field] [rule] [value]". value is typed text for rules
 * that take text, else the name of an [AutomationValue].
 */
data class AutoColorSetting(
    val field: AutomationFields,
    val rule: AutomationRules,
    val value: String
)
