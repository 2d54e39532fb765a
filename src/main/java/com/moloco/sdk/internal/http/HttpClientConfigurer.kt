/*
 * Configures a Ktor HttpClient by setting the user agent, installing timeout and retry with their
 * defaults, and adding a DefaultRequest step for SDK headers. The services and API key are only
 * forwarded to a DefaultRequestConfigurer created inside invoke.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.publisher.MediationInfo
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout

/**
 * Usable directly as the config lambda when building a Ktor HttpClient.
 */
internal class HttpClientConfigurer(
    private val infoService: DeviceInfoService,
    private val networkService: NetworkService,
    private val mediationInfo: MediationInfo,
    private val apiKey: String,
) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(httpClientConfig: HttpClientConfig<*>) {
        // UserAgentInstaller fills in the agent string from the shared core config.
        httpClientConfig.install(UserAgent, UserAgentInstaller)
        // Plugins installed with their default configuration
        httpClientConfig.install(HttpTimeout)
        // With no config block, Ktor's default retry policy applies.
        httpClientConfig.install(HttpRequestRetry)
        // Installing DefaultRequest
        val defaultRequestConfigure = DefaultRequestConfigurer(
            infoService = this@HttpClientConfigurer.infoService,
            networkService = this@HttpClientConfigurer.networkService,
            mediationInfo = this@HttpClientConfigurer.mediationInfo,
            apiKey = this@HttpClientConfigurer.apiKey,
        )
        // Ktor runs this configurer to add its headers to outgoing requests.
        httpClientConfig.defaultRequest(defaultRequestConfigure)
    }
}
