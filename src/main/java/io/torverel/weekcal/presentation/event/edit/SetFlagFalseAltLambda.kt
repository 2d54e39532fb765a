/*
 * Callback that sets the captured Boolean state to false each time it runs.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

class SetFlagFalseAltLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
