/*
 * Binds a CalendarColor to a callback so invoking it later passes that item.
 */
package app.calendar2

import app.calendar4.CalendarColor

internal class ItemCallbackInvoker(
    val callback: (CalendarColor) -> Unit,
    val item: CalendarColor,
) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}
