/*
 * Holds one ReminderSource, exposed read-only as reminderSource.
 */
package app.calendar3

import app.reminders.ReminderSource

class ReminderSourceHolder(val reminderSource: ReminderSource)
