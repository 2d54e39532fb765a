/*
 * Holds a composable lambda, created once and reused, that emits the 20 dp spacer heading the
 * calendar picker's lazy list.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableConstants {
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
}
