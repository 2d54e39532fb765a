@file:JvmName("ReminderLabels")

package reminder.ui

import app.calendar4.ReminderOption

/**
 * The label of a preset reminder ([ReminderOption.getReminderLabelRes]), called as a plain
 * function by the forms that load saved reminders.
 */
fun getReminderLabelRes(option: ReminderOption): Int = option.getReminderLabelRes()
