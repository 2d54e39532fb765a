/*
 * Formats a weekday as its short display name, using the default locale read on each call.
 */
package app.recurrence

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

object DayOfWeekShortName : (DayOfWeek) -> String {
    override fun invoke(week: DayOfWeek): String {
        return week.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }
}
