package app.dispatch

import billing.BillingManager
import billing.ConnectionStateListener
import com.ogury.ad.internal.e5_2

/**
 * Single-target variant: tag selects the call, and target must be castable to that branch's type.
 */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { target as Host; throw NullPointerException() }
            1 -> com.chartboost.sdk.impl.c_2.a(target as com.chartboost.sdk.impl.c_2)
            2 -> (target as app.ui.listeners.StateListener).onRefresh()
            3 -> com.ironsource.ck_2.v(target as com.ironsource.ck_2)
            4 -> com.ironsource.lifecycle.b_2.e(target as com.ironsource.lifecycle.b_2)
            5 -> (target as com.koushikdutta.quack.QuackContext).runPostInvocation()
            // The setup-finished callback fires before purchases are queried. When listener is
            // null, only the query happens.
            6 -> with(target as BillingManager) {
                listener?.onBillingClientSetupFinished()
                val request = Runnable { queryPurchases() }
                // run at once when connected, otherwise after the connection is set up
                if (connected) request.run() else billingClient.startConnection(ConnectionStateListener(this, request))
            }
            7 -> com.renlarix.sdk.mraid.MraidAdRenderer.h(target as com.renlarix.sdk.mraid.MraidAdRenderer)
            8 -> e5_2.a(target as e5_2)
            9 -> (target as com.smaato.sdk.richmedia.widget.RichMediaWebView).destroy()
            10 -> com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl.b(target as com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl)
            11 -> net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity.c(target as net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity)
            else -> net.pubnative.lite.sdk.views.endcard.HyBidEndCardView.e(target as net.pubnative.lite.sdk.views.endcard.HyBidEndCardView)
        }
    }
}
