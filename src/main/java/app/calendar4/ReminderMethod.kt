package app.calendar4

/**
 * How a reminder alerts; written to Reminders.METHOD by CalendarEventReader.saveReminders.
 */
enum class ReminderMethod {
    NOTIFICATION,
    EMAIL,
}
