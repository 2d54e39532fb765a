/*
 * Binds a CalendarView to a callback so invoking it later passes that item.
 */
package app.calendar2

internal class CalendarCallbackInvoker(
    val callback: (CalendarView) -> Unit,
    val item: CalendarView,
) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}
