package io.torverel.weekcal.presentation.event.edit

import s0.m1_2

/**
 * Callback that sets the captured flag to true; calling it twice changes nothing.
 */
class SetPickerVisibleTrueLambda(
    val flag: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
