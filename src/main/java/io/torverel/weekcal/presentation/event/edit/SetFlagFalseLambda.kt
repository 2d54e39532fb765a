/*
 * Callback that resets the captured Boolean state to false on every call.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

class SetFlagFalseLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
