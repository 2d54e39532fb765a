/*
 * Function object that hides a dialog by setting its shared visibility state to false.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(
    private val dialogVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        dialogVisible.value = false
    }
}
