/*
 * Dismisses with a null form first, then runs onConfirm, always in that order.
 */
package app.recurrence

import app.calendar2.RepeatingForm

private class DismissThenCallback(
    private val onConfirm: () -> Unit,
    private val onDismiss: (RepeatingForm?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss(null)
        onConfirm()
    }
}
