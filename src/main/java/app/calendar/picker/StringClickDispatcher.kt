/*
 * Binds a string value to one of two callbacks, chosen by the selected flag fixed at construction.
 */
package app.calendar.picker

internal class StringClickDispatcher(
    private val selected: Boolean,
    private val onSelected: (path: String) -> Unit,
    private val value: String,
    private val onUnselected: (path: String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (selected) onSelected(value) else onUnselected(value)
    }
}
