package app.dispatch

import com.applovin.impl.e5_2
import com.ogury.ad.internal.d1_2

/**
 * Largest single-target dispatcher. Tags 0 to 19 have explicit branches, and every other tag falls
 * to PNHttpClient.a, so an unknown tag still casts target to PendingRequest.
 */
class ObjectRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { target as Host; throw NullPointerException() }
            1 -> androidx.work.impl.background.systemalarm.c_2.b(target as androidx.work.impl.background.systemalarm.c_2)
            2 -> com.amazon.device.ads.DTBAdMRAIDInterstitialController.g(target as com.amazon.device.ads.DTBAdMRAIDInterstitialController)
            3 -> com.applovin.impl.adview.a_2.s(target as com.applovin.impl.adview.a_2)
            4 -> e5_2.c(target as android.content.Context)
            5 -> (target as android.webkit.WebView).destroy()
            6 -> com.applovin.impl.rg_2.q(target as com.applovin.impl.rg_2)
            7 -> com.applovin.impl.t9_2.E(target as com.applovin.impl.t9_2)
            8 -> com.applovin.impl.u9_2.C(target as com.applovin.impl.u9_2)
            9 -> (target as app.ui.listeners.StateListener).onStateChanged(2)
            10 -> com.inmobi.media.i5_2.b(target as com.inmobi.media.i5_2)
            11 -> com.inmobi.media.q1_2.d(target as com.inmobi.media.q1_2)
            12 -> com.ironsource.hk_2.e(target as com.ironsource.hk_2)
            // The cast type differs from the class that owns the called method: oq.e takes a dq.
            13 -> com.ironsource.oq.e(target as com.ironsource.dq)
            14 -> com.ironsource.q5_2.K(target as com.ironsource.q5_2)
            15 -> com.renlarix.sdk.AdRendererContainer.a(target as com.renlarix.sdk.AdRendererContainer)
            16 -> d1_2.a(target as d1_2)
            17 -> com.smaato.sdk.video.vast.vastplayer.VideoPlayerView.d(target as com.smaato.sdk.video.vast.vastplayer.VideoPlayerView)
            // The target is a LoadOperationState, not the decorator class whose static method is
            // called.
            18 -> com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout.a(target as com.unity3d.services.ads.operation.load.LoadOperationState)
            19 -> com.unity3d.services.banners.view.ScarBannerContainer.a(target as com.unity3d.services.banners.view.ScarBannerContainer)
            else -> net.pubnative.lite.sdk.network.PNHttpClient.a(target as net.pubnative.lite.sdk.network.PendingRequest)
        }
    }
}
