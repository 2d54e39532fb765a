package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import app.calendar2.WeeklyRepeatingForm
import app.logging.Logue
import java.time.DayOfWeek

/**
 * Saves the weekly repeat settings entered by the user.
 */
class WeekSettingsSaver(
    val dayInputState: MutableState<String>,
    val daysState: MutableState<List<DayOfWeek>>,
    val settings: RepeatingForm?,
    val onSave: (RepeatingForm) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The end date carries over from the earlier settings, and with no earlier settings the
        // event repeats forever.
        onSave(
            WeeklyRepeatingForm(
                everyXWeeks = try {
                    // Integers below 1 are raised to 1, and non-numbers such as "abc" also fall
                    // back to 1.
                    dayInputState.value.toInt().coerceAtLeast(1)
                } catch (e: Throwable) {
                    // Unreadable input falls back to every week
                    Logue.logError(e)
                    1
                },
                weekDays = daysState.value,
                repeatUntil = settings?.repeatUntil ?: RepeatForever.instance
            )
        )
    }
}
