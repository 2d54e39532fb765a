/*
 * Click handler used by the action button: parses the shared text as an Int and submits it as a
 * DailyRepeatingForm frequency.
 */
package app.recurrence

import androidx.compose.runtime.MutableState
import app.calendar2.DailyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import wp.a_2

class ParsedValueAction(
    private val onSubmit: (RepeatingForm) -> Unit,
    private val config: RepeatingForm?,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        var result: Int
        try {
            // Text such as "-2" or "0" parses and is submitted as is; "", "2.5" or "99999999999"
            // throw.
            result = (textState.value).toInt()
        } catch (th: Throwable) {
            // Text that isn't a number falls back to a frequency of 1
            a_2.a.b(th)
            result = 1
        }
        // The end rule carries over from config, or is RepeatForever when there is none.
        onSubmit(
            DailyRepeatingForm(
                frequency = result,
                repeatUntil = config?.repeatUntil ?: RepeatForever.instance
            )
        )
    }
}
