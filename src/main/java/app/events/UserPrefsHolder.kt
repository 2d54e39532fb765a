/*
 * Holds a reminder source holder as repository and adds no behaviour.
 */
package app.events

import app.calendar3.ReminderSourceHolder

class UserPrefsHolder(val repository: ReminderSourceHolder)
