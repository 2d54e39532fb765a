/*
 * Zero-argument action that reports a null reminder to the selection callback.
 */
package app.calendar2

class ClearReminderAction(
    private val onSelected: (ReminderForm?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelected(null)
    }
}
