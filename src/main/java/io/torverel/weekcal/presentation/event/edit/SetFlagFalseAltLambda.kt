package io.torverel.weekcal.presentation.event.edit

import s0.m1_2

class SetFlagFalseAltLambda(
    val flag: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
