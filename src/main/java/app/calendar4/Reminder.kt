/*
 * Holds a reminder's nullable event id, its minute count and its ReminderMethod.
 */
package app.calendar4

data class Reminder(
  val eventId: Long?,
  val minutes: Int,
  val method: ReminderMethod
)
