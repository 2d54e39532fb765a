/*
 * Configures selectedColor as a Long argument, read as 0L when the colors route is opened without
 * it.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SelectedColorArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.LongType
            defaultValue = 0L
        }
    }
}
