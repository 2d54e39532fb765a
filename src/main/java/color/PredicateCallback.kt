/*
 * Holds one target and adapts it to several listener interfaces; each override casts target to the
 * type it needs, so a mismatched target throws ClassCastException on first use. transfer() decodes
 * through a parametric curve read from a TransferParameters target. The other overrides forward to
 * the target or to a static helper on it.
 */
package color

import androidx.fragment.app.y0_2

import cancellation.CancelToken

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.torverel.ivorysdk.core.GooglePlayStoreModuleBridgeHelper
import com.renlarix.sdk.ad.rendering.ExtendedController
import com.renlarix.sdk.mraid.MraidAdRenderer
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking

import net.pubnative.lite.sdk.api.RequestManager
import net.pubnative.lite.sdk.models.AdRequest
import net.pubnative.lite.sdk.models.AdRequestFactory

class PredicateCallback(@JvmField val target: Any?) : TransferFunction, CancelToken.OnCancelListener,
    PurchasesResponseListener, ExtendedController.AdCloseListener, Predicate<Any?>, AdRequestFactory.Callback {

    /** Inverse of the parametric transfer curve held in [target]. */
    override fun transfer(d: Double): Double {
        val parameters = target as TransferParameters
        val scale = parameters.scale
        val threshold = parameters.threshold
        val linearScale = parameters.linearScale
        // The break point is compared in encoded units, threshold * linearScale. E.g. threshold
        // 0.05 and linearScale 10 put it at 0.5, so d = 0.3 takes the linear branch, (0.3 -
        // linearOffset) / 10.
        return if (d >= threshold * linearScale) {
            (Math.pow(d - parameters.powerOffset, 1.0 / parameters.gamma) - parameters.offset) / scale
        } else {
            (d - parameters.linearOffset) / linearScale
        }
    }

    override fun onAdClosed() {
        MraidAdRenderer.j(target as MraidAdRenderer)
    }

    override fun onCancel() {
        val callback = target as y0_2.b_2
        callback.a()
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        GooglePlayStoreModuleBridgeHelper.c(target as GooglePlayStoreModuleBridgeHelper, result, list)
    }

    override fun onRequestCreated(request: AdRequest?) {
        RequestManager.a(target as RequestManager, request)
    }

    /**
     * Returns true only when tracking is not already contained in tracker.b, so a filter using
     * this drops entries already present there.
     */
    override fun test(o: Any?): Boolean {
        val tracker = target as com.smaato.sdk.video.vast.tracking.b_2
        val tracking = o as Tracking?
        return !tracker.b.contains(tracking)
    }
}
