package app.calendar4

/**
 * The event field a rule looks at, with the rules offered for it (the first is the default).
 */
enum class AutomationFields(val rules: List<AutomationRules>) {
    TITLE(listOf(AutomationRules.CONTAINS, AutomationRules.IS)),
    LOCATION(listOf(AutomationRules.CONTAINS)),
    NOTES(listOf(AutomationRules.CONTAINS, AutomationRules.HAS));

    companion object {
        val all: List<AutomationFields> = entries
    }
}
