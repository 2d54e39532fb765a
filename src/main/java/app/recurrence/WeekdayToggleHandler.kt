/*
 * Adds or removes one weekday in the shared selection, assigning a fresh list each time instead of
 * changing the old one in place.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import java.time.DayOfWeek

class WeekdayToggleHandler(
    private val selectedDays: MutableState<List<DayOfWeek>>,
    private val weekday: DayOfWeek,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            selectedDays.value = selectedDays.value.toMutableList().apply { add(weekday) }
        } else {
            // remove drops only the first match, and a day that is absent leaves the contents
            // unchanged.
            selectedDays.value = selectedDays.value.toMutableList().apply { remove(weekday) }
        }
    }
}
