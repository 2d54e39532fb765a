// Stand-in for the Moloco SDK's native ad response as its renderer prepares it (OpenRTB native:
// each asset with its id in the request, its text or URL and its click action; the assets by data
// field id, the titles and the videos by asset id; once prepared, titles, images, data and videos
// by asset id), as the SDK's native-ad fragments of this app read it. Plain data; ad services are not rebuilt here, so nothing fills it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

open class NativeAsset(val assetId: Int?, val text: String, val clickAction: String?) {
    val value: String get() = text
}

class NativeAdData(
    val assetByFieldId: Map<Int, NativeAsset>,
    val titles: Map<Int, NativeAsset>,
    val videos: Map<Int, NativeAsset>,
    val videoAssets: Map<Int, NativeVideoAsset> = emptyMap(),
) {
    val dataAssets: Map<Int, NativeAsset> get() = assetByFieldId
}

/** A video asset: its VAST document as the ad markup gives it. */
class NativeVideoAsset(assetId: Int?, val vastAdm: String, clickAction: String?) : NativeAsset(assetId, vastAdm, clickAction) {
    val vast: String get() = vastAdm
}

class PreparedNativeAssets(
    val titles: Map<Int, NativeAsset>,
    val images: Map<Int, NativeAsset> = emptyMap(),
    val data: Map<Int, NativeAsset> = emptyMap(),
    val videos: Map<Int, NativeVideoAsset> = emptyMap(),
)
