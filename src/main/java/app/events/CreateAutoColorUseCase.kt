/*
 * Wraps one field, rule and value into a single-setting auto-color item with the given color,
 * hands it to the repository, then logs a fixed analytics event.
 */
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
    suspend fun createAutoColor(
        field: AutomationFields, rule: AutomationRules, value: String, color: Long
    ) {
        val item = AutoColor(
            id = null,
            settings = listOf(
                AutoColorSetting(field, rule, value)
            ), color = color
        )
        // If the insert throws, the event below is not logged.
        repository.insertAutoColor(item)

        analytics.tracker.logEvent("automation_color_created")
    }
}
