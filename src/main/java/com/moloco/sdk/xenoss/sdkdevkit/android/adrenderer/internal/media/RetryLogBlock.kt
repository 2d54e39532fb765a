package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import jk.s0_2
import lk.d_2

/**
 * Lambda for logging before retry.
 */
internal class RetryLogBlock(
    private val downloader: ChunkedMediaDownloader
) : (s0_2.c_2, d_2) -> Unit {
    override fun invoke(context: s0_2.c_2, failure: d_2) {
        // Only logs the attempt number and target; returning Unit, it cannot change whether the
        // retry proceeds.
        MolocoLogger.info(
            "ChunkedMediaDownloader",
            "Retry attempt #${context.b} for ${context.a.a}"
        )
    }
}
