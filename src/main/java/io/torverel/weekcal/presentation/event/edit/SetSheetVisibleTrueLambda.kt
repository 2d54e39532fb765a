package io.torverel.weekcal.presentation.event.edit

import s0.m1_2

// Callback that sets the captured flag to true
class SetSheetVisibleTrueLambda(
    val flag: m1_2<Boolean>
) : () -> Unit {
    /**
     * Calling it repeatedly changes nothing; the flag just stays true.
     */
    override fun invoke() {
        flag.value = true
    }
}
