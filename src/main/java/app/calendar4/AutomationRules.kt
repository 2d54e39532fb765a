package app.calendar4

/**
 * How a field is matched; [values] are the inputs the rule takes, TEXT meaning typed text.
 */
enum class AutomationRules(val values: List<AutomationValue>) {
    CONTAINS(listOf(AutomationValue.TEXT)),
    IS(listOf(AutomationValue.ALL_DAY)),
    HAS(listOf(AutomationValue.NOTES))
}
