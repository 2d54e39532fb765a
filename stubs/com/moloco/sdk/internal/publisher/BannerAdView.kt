// Stand-in for the Moloco SDK's banner ad view and the ad object's creation time
// (com.moloco.sdk.internal.publisher), as the SDK's native banner of this app wraps them. Ad
// services are not rebuilt here: the view makes no renderer, loads no ad (its loader reaches no ad
// server) and is never shown.
package com.moloco.sdk.internal.publisher

import android.content.Context
import android.widget.FrameLayout
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.service_locator.AdViewService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import observable.ObservableValue

class CreateAdObjectInfo {
    var createAdObjectStartTime: Long = 0L
}

interface AdCreationTimeHolder {
    fun setCreateAdObjectStartTime(createAdObjectStartTime: Long)
}

class BannerAdView<L>(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    verifyVisibility: Boolean,
    adRenderer: AdRenderer,
    createRenderer: (Context, CustomUserEventBuilderService, BidResponse, ExternalLinkHandler, Any?) -> NativeAdRenderer,
    createAdShowListener: (VastAdShowListener) -> L,
    adRenderParams: AdRenderParams,
    createAdObjectInfo: CreateAdObjectInfo,
    adViewService: AdViewService,
) : FrameLayout(context) {
    val adLoader: AdLoader = AdLoader(adUnitId, AdFormatType.NATIVE_MEDIUM_IMAGE)
    private var adShowListener: BannerAdShowListener? = null

    fun getAdShowListener(): BannerAdShowListener? = adShowListener

    fun setAdShowListener(listener: BannerAdShowListener?) {
        adShowListener = listener
    }

    fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        adLoader.load(bidResponseJson, listener)
    }

    fun isViewShown(): ObservableValue<Boolean> = object : ObservableValue<Boolean> {
        override val value: Boolean get() = false
    }

    fun destroy() {
        adShowListener = null
    }
}
