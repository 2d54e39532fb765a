/*
 * Zero-argument action that hands a fixed reminder to the selection callback.
 */
package app.calendar2

class ApplyReminderAction(
    private val onSelected: (ReminderForm) -> Unit,
    private val reminder: ReminderForm
) : () -> Unit {
    override fun invoke() {
        onSelected(reminder)
    }
}
