package app.calendar4

/**
 * The clock format of times shown in the calendar, with its DateTimeFormatter pattern.
 */
enum class TimeFormat(val pattern: String) {
    F_24_HOURS("HH:mm"),
    F_12_HOURS("hh:mm a"),
}
