/*
 * Configures calendarPickerMode as a String argument with default "VIEW" for the calendar picker
 * route.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ViewModeArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.StringType
            defaultValue = "VIEW"
        }
    }
}
