package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar2.ReminderForm
import app.calendar2.ReminderListUtils
import kotlinx.coroutines.coroutineScope
import ui.previews.ReminderSelectedCoroutine

/**
 * The reminder picker's answer on the template editor: [template] takes the place of [oldTemplate]
 * (the reminder tapped), or is added when that is null.
 */
suspend fun EditTemplateViewModel.reminderSelectedCoroutine(template: ReminderForm, oldTemplate: ReminderForm?) {
    if (oldTemplate == null) {
        reminders.value = ReminderListUtils.replaceReminder(reminders.value, null, template)
    } else {
        coroutineScope { ReminderSelectedCoroutine(this@reminderSelectedCoroutine, oldTemplate, template)(this) }
    }
}
