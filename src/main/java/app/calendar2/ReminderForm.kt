/*
 * Pairs an Int label with a minutes-before offset for a reminder.
 */
package app.calendar2

data class ReminderForm(
    val label: Int,
    val minutesBefore: Int
)
