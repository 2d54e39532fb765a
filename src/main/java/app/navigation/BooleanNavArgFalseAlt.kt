/*
 * Same setup as BooleanNavArgFalse: a Boolean argument that reads false when omitted.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val BooleanNavArgFalseAlt: NavArgumentBuilder.() -> Unit = {
    type = NavType.BoolType
    defaultValue = false
}
