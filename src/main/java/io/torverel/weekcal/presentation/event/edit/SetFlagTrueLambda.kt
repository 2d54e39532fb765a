package io.torverel.weekcal.presentation.event.edit

import s0.m1_2

/**
 * Callback that only ever sets the captured flag to true, never back to false.
 */
class SetFlagTrueLambda(
    val flag: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
