/*
 * Callback that sets the captured Boolean state to true each time it runs.
 */
package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

class SetDialogVisibleTrueLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
