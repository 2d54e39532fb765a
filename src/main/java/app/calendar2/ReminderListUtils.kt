package app.calendar2

/**
 * Edits the reminder list of the event and template forms.
 */
object ReminderListUtils {
    /**
     * [reminders] with [old] replaced by [new]: [new] is added at the end when [old] is null or not
     * in the list, and [old] is removed when [new] is null. A reminder never stands twice with the
     * same minutes (the provider and the template table keep one a time), so a [new] whose minutes
     * another reminder has already replaces nothing else.
     */
    fun replaceReminder(reminders: List<ReminderForm>, old: ReminderForm?, new: ReminderForm?): List<ReminderForm> {
        val index = if (old == null) -1 else reminders.indexOf(old)
        val rest = if (index >= 0) reminders.toMutableList().apply { removeAt(index) } else reminders.toMutableList()
        if (new == null || rest.any { it.minutesBefore == new.minutesBefore }) return rest
        return rest.apply { add(if (index >= 0) index else size, new) }
    }
}
