/*
 * Configures calendarId as a Long navigation argument that reads 0L when the query parameter is
 * absent.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CalendarIdArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.LongType
            defaultValue = 0L
        }
    }
}
