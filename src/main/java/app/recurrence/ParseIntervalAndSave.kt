/*
 * Turns the typed interval text into a monthly form with no month days and passes it to onSave,
 * keeping the old rule's end, or RepeatForever when there is no old rule.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import wp.a_2

private class ParseIntervalAndSave(
    private val onSave: (RepeatingForm?) -> Unit,
    private val rule: RepeatingForm?,
    private val intervalText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Falls back to an interval of 1 when the text is not a valid number.
        val interval = try {
            // Text out of Int range, such as 3000000000, also throws here and so saves 1.
            intervalText.value.toInt()
        } catch (t: Throwable) {
            a_2.a.b(t)
            1
        }
        onSave(
            MonthlyRepeatingForm(
                everyXMonths = interval,
                monthDay = emptyList(),
                repeatUntil = rule?.repeatUntil ?: RepeatForever,
            ),
        )
    }
}
