/*
 * Implements a native banner by wrapping a BannerAdView child that fills it, and forwards
 * listener, load, shown state, loaded state and destroy calls to that child. On construction it
 * builds the child with a renderer factory that turns each bid's markup into a NativeAdRenderer,
 * using the view provider from NativeAdViewParams. The same CreateAdObjectInfo instance is handed
 * to the child and is read or written through the start-time accessors. The requirements exposed
 * for the bid request come unchanged from the params.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.moloco.sdk.internal.publisher.AdCreationTimeHolder
import com.moloco.sdk.internal.publisher.BannerAdView
import com.moloco.sdk.internal.publisher.CreateAdObjectInfo
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ImpressionTrackingUrlTransformer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import observable.ObservableValue

/**
 * Implementation of [NativeBanner].
 */
@SuppressLint("ViewConstructor")
internal class NativeBannerView(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    verifyVisibility: Boolean,
    adViewParams: NativeAdViewParams,
    viewVisibilityTracker: ViewVisibilityTracker,
    adRenderer: AdRenderer,
    persistentHttpRequest: PersistentHttpRequest,
    createAdObjectInfo: CreateAdObjectInfo,
) : NativeBanner(context),
    AdCreationTimeHolder {
    private val createAdObjectInfo: CreateAdObjectInfo = createAdObjectInfo
    private val requirements: Requirements = adViewParams.requirements
    /**
     * Assigned once in init and used by the forwarding methods below.
     */
    private val adView: BannerAdView<NativeAdShowListener>

    override fun getNativeAdOrtbRequestRequirements(): Requirements = requirements

    init {
        // The factory lambda's context and customUserEventBuilderService parameters shadow the
        // constructor's, so the renderer uses whatever values BannerAdView passes in. Its last
        // argument is ignored, and only bid.adm is taken from the bid.
        adView = BannerAdView(
            context,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            adUnitId,
            verifyVisibility,
            adRenderer,
            { context, customUserEventBuilderService, bid, externalLinkHandler, _ ->
                NativeAdRenderer(
                    context,
                    customUserEventBuilderService,
                    bid.adm,
                    adViewParams.viewProvider,
                    viewVisibilityTracker,
                    externalLinkHandler,
                    persistentHttpRequest,
                    ImpressionTrackingUrlTransformer,
                )
            },
            ::createNativeBannerAdShowListener,
            AdRenderParams().also {
                it.settings = null
            },
            createAdObjectInfo,
            ServiceLocator.adViewService,
        )
        // The child is added at full width and height, so its size follows whatever size this
        // banner is given.
        addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getAdShowListener(): BannerAdShowListener? = adView.getAdShowListener()

    override fun setAdShowListener(listener: BannerAdShowListener?) {
        adView.setAdShowListener(listener)
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        adView.load(bidResponseJson, listener)
    }

    override fun isViewShown(): ObservableValue<Boolean> = adView.isViewShown()

    fun getCreateAdObjectStartTime(): Long {
        return createAdObjectInfo.createAdObjectStartTime
    }

    /**
     * Writes to the same CreateAdObjectInfo object that was passed to BannerAdView, so the value
     * changes there as well.
     */
    override fun setCreateAdObjectStartTime(createAdObjectStartTime: Long) {
        createAdObjectInfo.createAdObjectStartTime = createAdObjectStartTime
    }

    /**
     * Loaded state is read directly from the child's loader rather than tracked here.
     */
    override fun isLoaded(): Boolean = adView.adLoader.isLoaded

    /**
     * The child is torn down first and only then detached from this view.
     */
    override fun destroy() {
        adView.destroy().also {
            removeView(adView)
        }
    }

    /**
     * Bundles the view provider used to build each NativeAdRenderer with the requirements returned
     * by getNativeAdOrtbRequestRequirements.
     */
    class NativeAdViewParams(
        val viewProvider: NativeAdViewProvider,
        adRenderer: AdRenderer,
        val requirements: Requirements,
    ) {
        /**
         * Because this is lateinit, reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var linkHandler: ExternalLinkHandler
    }
}
