// Stand-in for the Moloco SDK's native ad response as its renderer prepares it (OpenRTB native:
// each asset with its id in the request, its text or URL and its click action; the assets by data
// field id, the titles and the videos by asset id), as the SDK's native-ad fragments of this app
// read it. Plain data; ad services are not rebuilt here, so nothing fills it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

open class NativeAsset(val assetId: Int?, val text: String, val clickAction: String?)

class NativeAdData(
    val assetByFieldId: Map<Int, NativeAsset>,
    val titles: Map<Int, NativeAsset>,
    val videos: Map<Int, NativeAsset>,
)

class PreparedNativeAssets(val titles: Map<Int, NativeAsset>)
