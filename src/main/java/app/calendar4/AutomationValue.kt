package app.calendar4

/**
 * What a rule compares with: free text, or a preset (the event is all-day, the event has notes).
 */
enum class AutomationValue {
    TEXT,
    ALL_DAY,
    NOTES
}
