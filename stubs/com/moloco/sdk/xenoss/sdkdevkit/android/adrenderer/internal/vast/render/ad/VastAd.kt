// Stand-in for the Moloco SDK's VAST ad (vast.render.ad): the ad made from a VAST document, its
// events and its life cycle, as the SDK's native video view provider of this app uses it. Moloco's
// VAST renderer is not rebuilt here: the ad is also its own view model, it loads nothing and sends
// no event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

sealed class VastAdEvent {
    object Started : VastAdEvent()
    object Completed : VastAdEvent()
    class Error(val message: String) : VastAdEvent()
}

class VastAd internal constructor(val adm: String) : AdViewModel {
    val event: Flow<VastAdEvent> = emptyFlow()

    fun load() {}

    fun prepare() {}

    fun destroy() {}
}

fun createVastAd(
    adm: String,
    mediaCacheRepository: MediaCacheRepository,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    mute: Boolean,
    autoPlay: Boolean,
    skipAfterSeconds: Int,
    closeAfterSeconds: Int,
    overrideLinkTimeout: Int,
    showProgress: Boolean,
    decEnabled: Boolean,
): VastAd = VastAd(adm)

/** The same ad as the native ad makes it, with its renderer and core services. */
fun createVastAd(
    adm: String,
    renderer: AdRenderer,
    context: Context,
    coreServices: CoreServices,
    mute: Boolean,
    autoPlay: Boolean,
    skipAfterSeconds: Int,
    closeAfterSeconds: Int,
    overrideLinkTimeout: Int,
    showProgress: Boolean,
    decEnabled: Boolean,
): VastAd = VastAd(adm)
