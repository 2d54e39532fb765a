/*
 * Loads a native ad for mediation through an AdLoader, then serves asset values, click handling
 * and an optional video view from the NativeAdController held in nativeAd. The loader runs on a
 * main-thread coroutine scope and reads the current bid response back from this object through
 * PublisherBidGetter. Publisher clicks and impressions go first to nativeAd, then to
 * interactionListener and adListener. The video view is built on the first getVideo call and
 * cached until release. destroy cancels the load scope and then calls release.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.moloco.sdk.acm.AcmMetrics
import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.internal.ortb.model.OrtbResponse
import com.moloco.sdk.internal.publisher.AdLoadTimer
import com.moloco.sdk.internal.publisher.AdLoader
import com.moloco.sdk.internal.publisher.BidResponse
import com.moloco.sdk.internal.publisher.InternalAd
import com.moloco.sdk.internal.publisher.InternalAdShowListener
import com.moloco.sdk.internal.publisher.createAdLoader
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createButtonAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.ComposeViewFactory
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createImageAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createMediaAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createRatingAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createTextAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createTitleAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.toTextAsset
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBase
import com.moloco.sdk.internal.publisher.nativead.NativeAdFormats.resolveAdFormat

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

internal class NativeAdImpl(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val coreServices: CoreServices,
    private val audioService: AudioService,
    private val adUnitId: String,
    viewVisibilityTracker: DefaultViewVisibilityTracker,
    renderer: DefaultAdRenderer,
    private val persistentHttpRequest: PersistentHttpRequest,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    private val loadTimer: AdLoadTimer,
    private val viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton
) : NativeAdForMediation,
    InternalAd {

    /**
     * Set by the mediation side; it hears about accepted clicks and handled impressions, and
     * destroy clears it.
     */
    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    private val viewVisibilityTracker: ViewVisibilityTracker = viewVisibilityTracker

    /**
     * Kept as the AdRenderer interface and passed to createVastAd when the video view is built.
     */
    private val renderer: AdRenderer = renderer

    /**
     * Starts when this object is constructed and is recorded on each load call, so it measures
     * creation-to-load time, tagged with the lower-cased ad format name.
     */
    private val createToLoadMetric = AcmMetrics.startTimerEvent("ad_create_to_load_ms").apply {
        withTag("ad_type", resolveAdFormat(nativeAdOrtbRequestRequirements).name.lowercase())
    }

    /**
     * Owns the loader's coroutines and is cancelled only in destroy; coroutines launched in it
     * after that do not run.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * The loader pulls the current bidResponse from this instance through PublisherBidGetter, and
     * isLoaded delegates to it.
     */
    private val loader: AdLoader =
        createAdLoader(
            scope = scope,
            timeoutWatcher = CalendarEntry(loadTimer),
            adUnitId = adUnitId,
            showCustomEventGetter = PublisherBidGetter(this),
            adFormat = resolveAdFormat(nativeAdOrtbRequestRequirements)
        )

    /**
     * Created by getVideo and destroyed by release, together with videoContainer.
     */
    private var videoAd: VastAd? = null

    private var videoContainer: VideoContainer? = null

    /**
     * Cancelled and cleared in release.
     */
    internal var renderScope: CoroutineScope? = null

    internal var nativeAd: NativeAdController? = null

    internal var adListener: InternalAdShowListener? = null

    override val isLoaded: Boolean
        get() = loader.isLoaded

    /**
     * Tears down the video first: child views are removed and the Compose composition is disposed
     * before the VAST ad is destroyed. Then renderScope is cancelled and every per-ad reference is
     * cleared. It leaves scope and interactionListener alone; destroy handles those.
     */
    private fun release() {
        videoContainer?.apply {
            removeAllViews()
            composition?.disposeComposition()
            composition = null
        }
        videoContainer = null
        videoAd?.destroy()
        videoAd = null
        renderScope?.cancel()
        renderScope = null
        nativeAd = null
        adListener = null
        ortbResponse = null
        bidResponse = null
    }

    override fun destroy() {
        // Loading is cancelled before render state is released. A second call does no harm,
        // because cancelling a cancelled scope is a no-op and every step in release is
        // null-checked.
        scope.cancel()
        release()
        interactionListener = null
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        AcmMetrics.recordTimerEvent(createToLoadMetric)
        loader.load(bidResponseJson, listener)
    }

    override fun setCreateAdObjectStartTime(startTimeMs: Long) {
        // Stored on the shared load timer, which the loader's timeout watcher wraps.
        loadTimer.createAdObjectStartTime = startTimeMs
    }

    override fun handleGeneralAdClick() {
        // A null asset id marks a click on the ad as a whole rather than on one asset.
        handleAssetClick(assetId = null)
    }

    internal var ortbResponse: OrtbResponse? = null

    internal var bidResponse: BidResponse? = null

    private fun handleAssetClick(assetId: Int?) {
        // Does nothing when no controller is set. Listeners are told only when handleClick returns
        // true, so a rejected click reports nothing.
        nativeAd?.let { nativeAd ->
            if (nativeAd.handleClick(assetId)) {
                interactionListener?.onGeneralClickHandled()
                adListener?.onAdClicked(createAdInfo(adUnitId))
            }
        }
    }

    // Asset id 3 is the video asset.
    private fun handleVideoViewClick() {
        handleAssetClick(assetId = 3)
    }

    // Asset id 0 is the icon asset.
    override fun handleIconClick() {
        handleAssetClick(assetId = 0)
    }

    override fun handleImpression() {
        // Unlike clicks, both listeners are notified here even when nativeAd is null.
        nativeAd?.trackImpression()
        interactionListener?.onImpressionHandled()
        adListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    // Asset id 1 is the main image asset.
    override fun handleMainImageClick() {
        handleAssetClick(assetId = 1)
    }

    override fun getCallToActionText(): String? =
        nativeAd?.adResponse?.formats?.createButtonAsset {}?.text

    // Asset id 6 holds the description.
    override fun getDescription(): String? =
        nativeAd?.adResponse?.formats?.dataAssets?.get(6)?.let { asset ->
            NativeTemplateBase.Text(asset.value, asset.toTextAsset {})
        }?.text

    override fun getIconUri(): String? =
        nativeAd?.adResponse?.formats?.createTitleAsset {}?.uri

    override fun getMainImageUri(): String? =
        nativeAd?.adResponse?.formats?.createTextAsset {}?.uri

    override fun getRating(): Float? =
        nativeAd?.adResponse?.formats?.createRatingAsset {}?.rating

    override fun getSponsorText(): String? =
        nativeAd?.adResponse?.formats?.createImageAsset {}?.text

    override fun getTitle(): String? =
        nativeAd?.adResponse?.formats?.createMediaAsset {}?.text

    override fun getVideo(): View? {
        // Repeated calls return the same cached view and VAST ad until release clears them.
        videoContainer?.let { return it }
        // Returns null without creating anything when the response has no video asset under that
        // key.
        val video = nativeAd?.adResponse?.formats?.videoAssets?.get(3) ?: return null
        // Reads the mute state once, at creation; the created ad does not pick up later changes
        // through this call.
        val videoAd = createVastAd(
            video.vast,
            renderer,
            context,
            coreServices,
            audioService.isMuted(),
            false,
            0,
            0,
            0,
            false,
            false
        ).also {
            // Kept so release can destroy it.
            this.videoAd = it
        }.apply {
            prepare()
        }

        // Taps on the rendered video go through handleAssetClick, so they count only if the
        // controller accepts them.
        val onVideoClick = ::handleVideoViewClick

        return VideoContainer(context).apply {
            // The container is attached to the lifecycle owner before the Compose view is added to
            // it.
            viewLifecycleOwnerSingleton.attachTo(this)

            ComposeViewFactory.createComposeView(context) {
                ComposableVideoRenderer(
                    onGeneralClick = onVideoClick,
                    videoAd = videoAd,
                    viewVisibilityTracker = viewVisibilityTracker
                )
            }.also {
                addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Stored so release can dispose the composition.
                composition = it
            }

            // Cached only once the view is fully built.
            videoContainer = this
        }
    }

    companion object {
        internal val DEFAULT_TIMEOUT = 9.toDuration(DurationUnit.SECONDS)
    }
}
