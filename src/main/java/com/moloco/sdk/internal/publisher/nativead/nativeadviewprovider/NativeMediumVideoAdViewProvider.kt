/*
 * Builds a Compose view for a medium native template whose media slot plays a VAST video, and
 * turns the video's playback events into error and playback-state callbacks. The provider owns at
 * most one VastAd and one main-dispatcher coroutine scope at a time. Each successful call to
 * createNativeAdView first calls destroy to release the previous pair, then creates and stores new
 * ones. Destroy cancels the event collection and destroys the ad. If any required asset is
 * missing, the call returns null before anything is released or created.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VastNativeMedium
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VastNativeTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * mediaCacheRepository is handed to createVastAd for every ad this provider builds.
 */
internal class NativeMediumVideoAdViewProvider(private val mediaCacheRepository: MediaCacheRepository) : NativeAdViewProvider {
    /**
     * vastAd and scope are set together in createNativeAdView and cleared together in destroy.
     * Both are null before the first successful call and after destroy.
     */
    private var vastAd: VastAd? = null
    private var scope: CoroutineScope? = null

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (Int) -> Unit,
        onVastStateChanged: (Boolean) -> Unit,
        showPrivacyIcon: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, Int) -> Unit
    ): ComposeView? {
        // These checks run before destroy(). A call that returns null here therefore leaves any
        // earlier ad and its event collection running.
        val mediaAsset = assets.mediaImageAsset(onAssetClick) ?: return null
        val titleAsset = NativeTextAssetMapper.createTextAsset(assets, onAssetClick) ?: return null
        val bodyAsset = assets.bodyTextAsset(onAssetClick) ?: return null
        val ctaAsset = assets.ctaButtonAsset(onAssetClick) ?: return null
        // The video is looked up under this id in assets.videos. The same id is passed to onError,
        // so the caller can tell which asset failed.
        val videoAssetId = 3
        val videoAsset = assets.videos[videoAssetId] ?: return null // video asset
        // Releases the ad and scope from an earlier call before they are replaced. Without this,
        // the old ad could no longer be destroyed, and its collector would keep calling the old
        // callbacks.
        destroy()
        val adScope = MainScope()
        scope = adScope
        // The ad is built from the video's VAST markup, the shared media cache and the event
        // builder service. It is stored right away so destroy can reach it.
        val ad = createVastAd(
            videoAsset.vastAdm,
            mediaCacheRepository,
            context,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false
        )
        vastAd = ad
        // Events are collected in adScope, so cancelling the scope in destroy stops these
        // callbacks. Any Error reports the load error with id 3. Started sends false and Completed
        // sends true to onVastStateChanged. All other events are ignored.
        ad.event.onEach { event ->
            if (event is VastAdEvent.Error) { // error
                onError(NativeErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, videoAssetId)
            } else if (event == VastAdEvent.Started) {
                onVastStateChanged(false)
            } else if (event == VastAdEvent.Completed) {
                onVastStateChanged(true)
            }
        }.launchIn(adScope)

        // Loading starts here, before the view is returned or attached to any window.
        ad.load()

        // return composable
        return ComposeViewFactory.createComposeView(context) {
            // The holder, icon, rating and click handler are built inside the composable lambda,
            // so they are created again whenever this content recomposes. Title, body and CTA were
            // resolved once, above.
            val vast = VastNativeTemplate.VastAdHolder(ad, videoAsset.toClickAction(onAssetClick))
            VastNativeMedium(
                it,
                VastNativeTemplate(
                    vast,
                    titleAsset,
                    bodyAsset,
                    assets.iconImageAsset(onAssetClick),
                    assets.ratingAsset(onAssetClick),
                    ctaAsset,
                    if (showPrivacyIcon) onPrivacyClick else null,
                    AssetIdClickHandler(onAssetClick)
                ),
                viewVisibilityTracker
            )
        }
    }

    /**
     * Calling this again, or before any view was created, does nothing, because both fields are
     * then null.
     */
    override fun destroy() {
        vastAd?.destroy()
        vastAd = null
        scope?.cancel()
        scope = null
    }
}
