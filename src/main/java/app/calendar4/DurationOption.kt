package app.calendar4

/**
 * The quick durations offered by the event and template forms, in seconds.
 */
enum class DurationOption(val seconds: Int) {
    FIVE_MINUTES(5 * 60),
    FIFTEEN_MINUTES(15 * 60),
    THIRTY_MINUTES(30 * 60),
    FORTY_FIVE_MINUTES(45 * 60),
    ONE_HOUR(60 * 60),
    TWO_HOURS(2 * 60 * 60),
    ONE_DAY(24 * 60 * 60),
    TWO_DAYS(2 * 24 * 60 * 60),
    THREE_DAYS(3 * 24 * 60 * 60),
    FIVE_DAYS(5 * 24 * 60 * 60),
    ONE_WEEK(7 * 24 * 60 * 60),
    TWO_WEEKS(14 * 24 * 60 * 60);

    companion object {
        /** The option lasting exactly [seconds], or null when none does. */
        fun fromSeconds(seconds: Int): DurationOption? = entries.firstOrNull { it.seconds == seconds }
    }
}
