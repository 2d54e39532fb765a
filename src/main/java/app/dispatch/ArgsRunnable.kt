/*
 * Follows the same tag dispatch as ActionRunnable but with two arguments. run() selects a branch
 * by tag and casts first and second to that branch's types before the call, so mismatched
 * arguments surface as ClassCastException at run time.
 */
package app.dispatch

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.ogury.ad.internal.e5
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

class ArgsRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                first as Owner
                (second as Array<String>).copyOf()
                throw NullPointerException()
            }
            1 -> {
                val futureToObserve = first as Runnable
                val futureListenerOnThread = second as tasks.TaskMonitor.Listener
                // Only Exception is caught, so Errors pass straight through. On an exception the
                // listener's monitor gets onError first, and the same exception is then rethrown
                // to whatever thread runs this.
                try {
                    futureToObserve.run()
                } catch (throwable: Exception) {
                    (futureListenerOnThread as tasks.TaskMonitor.ListenerImpl).monitor.onError(throwable)
                    throw throwable
                }
            }
            2 -> com.inmobi.media.Kb.b(first as com.inmobi.media.Kb, second as InMobiAdRequestStatus)
            3 -> com.inmobi.media.V6.a(first as com.inmobi.media.V6, second as com.inmobi.media.kc)
            4 -> com.inmobi.media.k5.B(first as com.inmobi.media.k5, second as AdMetaInfo)
            5 -> com.ironsource.pq.a.c(first as com.ironsource.hq, second as com.ironsource.dq)
            6 -> com.ironsource.tt.e(first as com.ironsource.tt, second as com.ironsource.xn)
            7 -> com.ironsource.zj.e(first as com.ironsource.zj, second as com.unity3d.mediation.LevelPlayAdSize)
            // Argument order is reversed from the other branches: first is the String and second
            // the e5 instance, matching the parameter order of e5.a.
            8 -> e5.a(first as String, second as e5)
            9 -> SmaatoSdkRepository.g(first as Consumer<*>, second as AdResponse)
            else -> net.pubnative.lite.sdk.views.endcard.HyBidEndCardView.c(first as net.pubnative.lite.sdk.views.endcard.HyBidEndCardView, second as CloseButtonListener)
        }
    }
}
