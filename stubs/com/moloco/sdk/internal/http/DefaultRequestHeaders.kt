// Stand-in for the Moloco SDK's default request headers block: adds the publisher's API key and
// the mediation platform's name to a request's headers. moloco-sdk is not used (it would hold this
// app's copies of its classes twice); device and network details are not known here.
package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.publisher.MediationInfo
import io.ktor.http.HeadersBuilder

class DefaultRequestHeaders(
    private val deviceInfo: DeviceInfoService,
    private val networkService: NetworkService,
    private val mediationInfo: MediationInfo,
    private val apiKey: String,
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append("X-Moloco-App-Key", apiKey)
        headers.append("X-Moloco-Mediation", mediationInfo.name)
    }
}
