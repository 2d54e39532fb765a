package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import jk.s0_2
import jk.t0_2
import jk.v0_2
import jk.w0_2

/**
 * Lambda for configuring retry policy using the builder.
 */
internal class RetryConfigBlock(
    private val downloader: ChunkedMediaDownloader
) : (s0_2.a_2) -> Unit {
    override fun invoke(builder: s0_2.a_2) {
        builder.apply {
            f = 10
            // The delay between attempts comes from ConstantDelayBlock, a flat 100 ms.
            c = t0_2(ConstantDelayBlock, true)
            f = 10
            b_4 = v0_2(true)
            f = 10
            a = w0_2.f
            d = RetryLogBlock(downloader)
        }

    }
}
