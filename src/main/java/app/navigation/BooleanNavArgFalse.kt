/*
 * Boolean navigation argument setup, so omitted values read as false.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val BooleanNavArgFalse: NavArgumentBuilder.() -> Unit = {
    type = NavType.BoolType
    defaultValue = false
}
