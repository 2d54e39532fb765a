/*
 * Configures Ktor's HttpRequestRetry plugin for media downloads. Up to 10 retries are allowed
 * after exceptions, timeouts included, and after server errors, each waiting the fixed
 * ConstantDelayBlock delay, and RetryLogBlock logs before each resend.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.client.plugins.HttpRequestRetry

/**
 * Lambda for configuring retry policy using the builder.
 */
internal class RetryConfigBlock(
    private val downloader: ChunkedMediaDownloader
) : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(builder: HttpRequestRetry.Configuration) {
        builder.apply {
            maxRetries = 10
            // With true, a Retry-After header on the response can make the wait longer than the
            // fixed delay.
            delayMillis(true, ConstantDelayBlock)
            retryOnException(maxRetries = 10, retryOnTimeout = true)
            retryOnServerErrors(maxRetries = 10)
            modifyRequest(RetryLogBlock(downloader))
        }

    }
}
