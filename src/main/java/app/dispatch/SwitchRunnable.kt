/*
 * Holds a target and a tag; run() selects one action on the target by tag and casts the target to
 * that branch's type. Tags other than 0 to 11 reach the else branch.
 */
package app.dispatch

import android.os.RemoteException
import android.util.Log

class SwitchRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { target as Owner; try { } catch (e: RemoteException) { Log.w("ROOM", "Cannot register multi-instance invalidation callback", e) } }
            1 -> com.amazon.device.ads.DTBAdMRAIDBannerController.i(target as com.amazon.device.ads.DTBAdMRAIDBannerController)
            2 -> com.amazon.device.ads.DtbOmSdkSessionManager.a(target as com.amazon.device.ads.DtbOmSdkSessionManager)
            3 -> com.applovin.impl.sdk.j.p(target as com.applovin.impl.sdk.j)
            // with makes PendingJob.Holder.value the implicit receiver while perform is called on
            // the job itself, so perform resolves with that value in scope.
            4 -> { val m = target as jobs.PendingJob; with(jobs.PendingJob.Holder.value) { m.perform() } }
            5 -> com.inmobi.ads.InMobiAudio.a(target as com.inmobi.ads.InMobiAudio)
            6 -> com.inmobi.media.k5.y(target as com.inmobi.media.k5)
            7 -> com.inmobi.media.p5.c(target as com.inmobi.media.p5)
            8 -> com.ironsource.ft.b.b(target as com.ironsource.ft.b)
            9 -> com.ironsource.oc.J(target as com.ironsource.oc)
            10 -> com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository.f(target as com.smaato.sdk.core.util.fi.Consumer<*>)
            11 -> com.unity3d.ironsourceads.interstitial.InterstitialAdLoader.b(target as com.ironsource.tk)
            else -> (target as net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler).onAdStopped()
        }
    }
}
