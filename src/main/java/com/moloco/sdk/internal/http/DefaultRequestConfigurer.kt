/*
 * Supplies the Ktor DefaultRequest setup that adds SDK headers to requests. HttpClientConfigurer
 * builds one and hands it to defaultRequest; each call wraps the device, network and mediation
 * services plus the API key in a DefaultRequestHeaders and applies it as the headers block.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.publisher.MediationInfo
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.headers

/**
 * As a function type, an instance can be passed directly where Ktor expects a
 * DefaultRequestBuilder lambda.
 */
internal class DefaultRequestConfigurer(
    private val infoService: DeviceInfoService,
    private val networkService: NetworkService,
    private val mediationInfo: MediationInfo,
    private val apiKey: String,
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {

    override fun invoke(
        requestBuilder: DefaultRequest.DefaultRequestBuilder
    ) {
        // A new DefaultRequestHeaders is built from the same services on each invocation.
        requestBuilder.headers(
            DefaultRequestHeaders(
                deviceInfo = this@DefaultRequestConfigurer.infoService,
                networkService = this@DefaultRequestConfigurer.networkService,
                mediationInfo = this@DefaultRequestConfigurer.mediationInfo,
                apiKey = this@DefaultRequestConfigurer.apiKey,
            )
        )
    }
}
