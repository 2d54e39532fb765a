package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.client.plugins.HttpRequestRetry

/**
 * Lambda for calculating retry delay: a fixed 100 ms for every attempt.
 */
internal object ConstantDelayBlock : (HttpRequestRetry.DelayContext, Int) -> Long {
    /**
     * Both arguments are ignored, so every attempt waits the same 100 ms regardless of attempt
     * number.
     */
    override fun invoke(p1: HttpRequestRetry.DelayContext, p2: Int): Long {
        return 100L
    }
}
