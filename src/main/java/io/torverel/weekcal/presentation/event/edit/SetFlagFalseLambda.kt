package io.torverel.weekcal.presentation.event.edit

import s0.m1_2

/**
 * Callback that clears the captured flag; calling it when the flag is already false is harmless.
 */
class SetFlagFalseLambda(
    val flag: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
