package app.events

import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.calendar3.FenbeTorRepository

/**
 * Creates a new auto-color rule and records an analytics event for it.
 */
class CreateAutoColorUseCase constructor(
    private val repository: FenbeTorRepository,
    private val analytics: AnalyticsWrapper2
) {
    /**
     * Builds a rule with one setting and a null id. If the insert throws, no analytics event is
     * logged.
     */
    suspend fun CreateAutoColor(
        expression: AutomationFields, with: AutomationRules, eventAttribute: String, colorValue: Long
    ) {
        val item = AutoColor(
            id = null,
            setting = listOf(
                AutoColorSetting(expression, with, eventAttribute)
            ), color = colorValue
        )
        repository.insertAutoColor(item)

        analytics.tracker.logEvent("automation_color_created")
    }
}
