/*
 * Configures editEventAction as a String argument with default "UPDATE" for the
 * edit-existing-event route.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object UpdateActionArgument: (NavArgumentBuilder) -> Unit{
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.StringType
            defaultValue = "UPDATE"
        }
    }
}
