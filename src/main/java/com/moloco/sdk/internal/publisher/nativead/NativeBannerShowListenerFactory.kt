/*
 * Adapts a VastAdShowListener to the NativeAdShowListener type that the native banner's
 * BannerAdView is parameterised with.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal fun createNativeBannerAdShowListener(vastAdShowListener: VastAdShowListener): NativeAdShowListener {
    return ShowListenerDelegate(vastAdShowListener)
}
