/*
 * Callback that sets the captured Boolean state to true on every call.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

class SetFlagTrueLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
