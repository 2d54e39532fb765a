/*
 * Configures the colors screen's calendarId as a Long argument, read as 0L when the query leaves
 * it out.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CalendarIdForColorArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.LongType
            defaultValue = 0L

        }
    }
}
