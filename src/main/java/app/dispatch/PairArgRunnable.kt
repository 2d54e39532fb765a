/*
 * Runs a two-argument action picked by tag, casting first and second to that branch's types. Any
 * tag other than 0 to 8 goes to the else branch.
 */
package app.dispatch

class PairArgRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { first as Host; second as String; throw NullPointerException() }
            1 -> {
                val call = first as work.WorkRunner
                val future = second as concurrent.CancellableFuture
                // Mirrors cancellation: only when the runner's result future already holds a
                // Cancellation is the other future cancelled, with interruption allowed. Any other
                // state leaves it alone.
                if (call.resultFuture.value is futures.ResultFuture.Cancellation) future.cancel(true)
            }
            2 -> com.applovin.impl.fc.p(first as com.applovin.sdk.AppLovinAdVideoPlaybackListener, second as com.applovin.sdk.AppLovinAd)
            3 -> {
                val adapter = first as adapters.MediationLoader.Adapter
                val eventName = second as String
                config.Settings.value
                // The event name is forwarded unchanged to the adapter's listener.
                adapter.listener.onEvent(eventName)
            }
            4 -> com.inmobi.media.Kb.a(first as com.inmobi.media.Kb, second as String)
            5 -> com.ironsource.ck.m(first as com.ironsource.ck, second as com.unity3d.mediation.LevelPlayAdInfo)
            6 -> com.ironsource.hk.g(first as com.ironsource.hk, second as com.ironsource.jk)
            7 -> com.ironsource.lk.r(first as com.ironsource.lk, second as com.unity3d.mediation.LevelPlayAdInfo)
            8 -> com.ironsource.oq.d(first as com.ironsource.hq, second as com.ironsource.dq)
            else -> net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider.a(first as net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider, second as String)
        }
    }
}
