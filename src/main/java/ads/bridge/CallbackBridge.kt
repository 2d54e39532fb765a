/*
 * Adapts four unrelated callback interfaces onto one wrapper. Each override casts the stored
 * target to the one type it expects and hands the call on. A bridge therefore works only for the
 * callbacks matching its target's class, and any other callback throws ClassCastException. Only
 * the display-refresh callback writes state, setting the helper's period and offset fields.
 */
package ads.bridge

import android.util.Log
import android.view.Display

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import util.EventListener
import util.ListenerRegistry
import util.Logger
import video.FrameReleaseHelper

// Forwards each callback to the target object the bridge was created for.
class CallbackBridge(val target: Any) :
    ListenerRegistry.Event,
    FrameReleaseHelper.DisplayMonitor.Listener,
    AcknowledgePurchaseResponseListener,
    CloseButtonListener {

    override fun updateRefreshRate(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // The refresh period in nanoseconds is one second divided by the refresh rate: at 60
            // Hz, 1e9 / 60 gives 16,666,666 ns.
            helper.refreshPeriodNs = (1E09 / display.refreshRate).toLong()
            // The offset is 80% of the period, multiplied before dividing so integer truncation
            // happens once: 16,666,666 * 80 / 100 = 13,333,332 ns.
            helper.refreshOffsetNs = helper.refreshPeriodNs * 80L / 100L
        } else {
            Logger.log("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both values fall back to the "unset" marker
            helper.refreshPeriodNs = -9223372036854775807L
            helper.refreshOffsetNs = -9223372036854775807L
        }
    }

    override fun invoke(o: Any?) {
        (o as EventListener).javaClass
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        Log.d("MM_BillingManager", "Purchase acknowledged ${target as Purchase}")
    }

    override fun onCloseButtonVisible() {
        VastInterstitialActivity.d(target as VastInterstitialActivity)
    }
}
