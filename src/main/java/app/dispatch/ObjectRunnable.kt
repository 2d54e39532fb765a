/*
 * Dispatches one action on a single target chosen by tag, from 0 to 19, with everything else
 * reaching the else branch. Each branch casts target to its own type, so the creator must pair tag
 * and target correctly or run() throws ClassCastException.
 */
package app.dispatch

import com.applovin.impl.e5
import com.ogury.ad.internal.d1

class ObjectRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { target as Host; throw NullPointerException() }
            1 -> androidx.work.impl.background.systemalarm.c_2.b(target as androidx.work.impl.background.systemalarm.c_2)
            2 -> com.amazon.device.ads.DTBAdMRAIDInterstitialController.g(target as com.amazon.device.ads.DTBAdMRAIDInterstitialController)
            3 -> com.applovin.impl.adview.a.s(target as com.applovin.impl.adview.a)
            // e5 here is the imported com.applovin.impl.e5, which takes an android Context, not
            // the Ogury e5 used by other runnables in this package.
            4 -> e5.c(target as android.content.Context)
            // Android requires WebView calls on the thread that created the view, so this runnable
            // must be posted to that thread.
            5 -> (target as android.webkit.WebView).destroy()
            6 -> com.applovin.impl.rg.q(target as com.applovin.impl.rg)
            7 -> com.applovin.impl.t9.E(target as com.applovin.impl.t9)
            8 -> com.applovin.impl.u9.C(target as com.applovin.impl.u9)
            9 -> (target as app.ui.listeners.StateListener).onStateChanged(2)
            10 -> com.inmobi.media.i5.b(target as com.inmobi.media.i5)
            11 -> com.inmobi.media.q1.d(target as com.inmobi.media.q1)
            12 -> com.ironsource.hk.e(target as com.ironsource.hk)
            13 -> com.ironsource.oq.e(target as com.ironsource.dq)
            14 -> com.ironsource.q5.K(target as com.ironsource.q5)
            15 -> com.renlarix.sdk.AdRendererContainer.a(target as com.renlarix.sdk.AdRendererContainer)
            16 -> d1.a(target as d1)
            17 -> com.smaato.sdk.video.vast.vastplayer.VideoPlayerView.d(target as com.smaato.sdk.video.vast.vastplayer.VideoPlayerView)
            // The target here is a LoadOperationState, passed to a static helper on
            // LoadModuleDecoratorTimeout rather than to a method of its own type.
            18 -> com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout.a(target as com.unity3d.services.ads.operation.load.LoadOperationState)
            19 -> com.unity3d.services.banners.view.ScarBannerContainer.a(target as com.unity3d.services.banners.view.ScarBannerContainer)
            else -> net.pubnative.lite.sdk.network.PNHttpClient.a(target as net.pubnative.lite.sdk.network.PendingRequest)
        }
    }
}
