package app.calendar4

/**
 * The calendar's page type; its name is what the preferences store as "selectedCalendarType".
 */
enum class CalendarViewMode {
    DAILY,
    WEEKLY,
    MONTHLY,
}
