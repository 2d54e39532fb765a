/*
 * Configures editEventAction as a String argument with default "CREATE" for the timestamped
 * create-event route.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CreateActionArgument2: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = "CREATE"
    }
}
