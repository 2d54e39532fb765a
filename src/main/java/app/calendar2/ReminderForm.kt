package app.calendar2

/**
 * minutesBefore is the offset, in minutes, ahead of the event.
 */
data class ReminderForm(
    val name: Int,
    val minutesBefore: Int
)
