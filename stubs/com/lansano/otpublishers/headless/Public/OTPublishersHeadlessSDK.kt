// Stand-in for the public face of the lansano consent SDK (OTPublishersHeadlessSDK), reduced to the
// members this app's copies of the SDK's view models call. The SDK is not served by the registry
// and consent services are not rebuilt here: there is no preference-centre data, and every SDK id
// answers -1 (no consent status known).
package com.lansano.otpublishers.headless.Public

import android.content.Context
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    val preferenceCenterData: JSONObject? get() = null

    fun getConsentStatusForSDKId(sdkId: String): Int = -1
}
