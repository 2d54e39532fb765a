// Stand-in for the Moloco SDK renderer's native ad controller (adrenderer.internal.nativead): the
// loaded ad's response, its clicks and impression, as the SDK's native ad of this app uses it.
// Moloco's renderer is not rebuilt here: nothing makes a controller, clicks are not handled and no
// impression is sent.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class NativeAdResponse(val formats: NativeAdData)

class NativeAdController(val adResponse: NativeAdResponse?) {
    fun handleClick(assetId: Int?): Boolean = false

    fun trackImpression() {}
}
