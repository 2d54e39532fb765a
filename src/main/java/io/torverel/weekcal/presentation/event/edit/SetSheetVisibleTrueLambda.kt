package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.MutableState

// Callback that sets the captured flag to true
class SetSheetVisibleTrueLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    /**
     * Calling it repeatedly changes nothing; the flag just stays true.
     */
    override fun invoke() {
        flag.value = true
    }
}
