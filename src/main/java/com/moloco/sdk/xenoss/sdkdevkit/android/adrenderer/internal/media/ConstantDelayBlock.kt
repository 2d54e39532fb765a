package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import jk.s0_2

/**
 * Lambda for calculating retry delay: a fixed 100 ms for every attempt.
 */
internal object ConstantDelayBlock : (s0_2.b_2, Int) -> Long {
    /**
     * Both arguments are ignored, so every attempt waits the same 100 ms regardless of attempt
     * number.
     */
    override fun invoke(p1: s0_2.b_2, p2: Int): Long {
        return 100L
    }
}
