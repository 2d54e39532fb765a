package app.calendar3

import reminders.ReminderSource

/**
 * Holds one ReminderSource, exposed unchanged as the reminderSource property.
 */
class ReminderSourceHolder(val reminderSource: ReminderSource)
