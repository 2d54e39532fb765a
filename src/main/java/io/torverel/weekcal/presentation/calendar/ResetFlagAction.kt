/*
 * Clears a shared Compose boolean flag by setting it to false whenever invoked.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
