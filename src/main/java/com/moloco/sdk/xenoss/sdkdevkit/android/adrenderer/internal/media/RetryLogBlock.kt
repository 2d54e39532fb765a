/*
 * Runs as the retry plugin's modifyRequest hook before each resend of a failed media request. It
 * logs the retry count and the request URL under the ChunkedMediaDownloader tag and leaves the
 * request builder unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequestBuilder

/**
 * Lambda for logging before retry.
 */
internal class RetryLogBlock(
    private val downloader: ChunkedMediaDownloader
) : (HttpRequestRetry.ModifyRequestContext, HttpRequestBuilder) -> Unit {
    override fun invoke(context: HttpRequestRetry.ModifyRequestContext, failure: HttpRequestBuilder) {
        MolocoLogger.info(
            "ChunkedMediaDownloader",
            "Retry attempt #${context.retryCount} for ${context.request.url}"
        )
    }
}
