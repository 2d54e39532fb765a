package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar2.ReminderForm
import app.calendar2.ReminderListUtils
import kotlinx.coroutines.coroutineScope
import ui.previews.ReminderSelectedCoroutine

/**
 * The reminder picker's answer on the template editor: [reminder] takes the place of [oldReminder]
 * (the reminder tapped), or is added when that is null.
 */
suspend fun EditTemplateViewModel.reminderSelectedCoroutine(reminder: ReminderForm, oldReminder: ReminderForm?) {
    if (oldReminder == null) {
        reminders.value = ReminderListUtils.replaceReminder(reminders.value, null, reminder)
    } else {
        coroutineScope { ReminderSelectedCoroutine(this@reminderSelectedCoroutine, oldReminder, reminder)(this) }
    }
}
