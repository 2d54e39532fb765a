package app.calendar4

/**
 * The preset reminders offered by the reminder picker, in minutes before the event.
 */
enum class ReminderOption(val minutes: Int) {
    AT_TIME_OF_EVENT(0),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    THIRTY_MINUTES(30),
    ONE_HOUR(60),
    ONE_DAY(24 * 60);

    companion object {
        /** The preset for [minutes], or null when none matches. */
        fun fromMinutes(minutes: Int): ReminderOption? = entries.firstOrNull { it.minutes == minutes }
    }
}
