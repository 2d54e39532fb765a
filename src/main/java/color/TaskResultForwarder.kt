/*
 * Forwards callbacks from several interfaces to the single stored target, casting it per method.
 * then() copies a finished Task's outcome into a TaskCompletionSource, and transfer() evaluates a
 * parametric curve read from TransferParameters. useCustomButtonUpdated() posts work to the main
 * thread, then registers the activity's close indicator view with the ad view controller's session
 * manager.
 */
package color

import actions.ActionRunnable

import adview.InterstitialAdView

import analytics.AdAnalytics

import analyticsevents.EventSeverity
import analyticsevents.EventType

import android.os.Handler
import android.os.Looper

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.tl_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.ironsource.ar

import functional.Mapper

import io.torverel.weekcal.R

import java.lang.ref.Reference

import kotlin.jvm.internal.l0_2

class TaskResultForwarder(@JvmField val target: Any?) : TransferFunction, DTBMRAIDCloseButtonListener,
    Mapper<Any?, Any?>, Continuation<Any?, Any?>, com.ironsource.mediationsdk.p_2.c_2 {

    override fun a(s: String?) {
        ar.b(target as l0_2, s)
    }

    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.N(target as com.applovin.impl.sdk.ad.b_2, o as tl_2?)
    }

    /** Parametric transfer curve held in [target]. */
    override fun transfer(d: Double): Double {
        val parameters = target as TransferParameters
        val scale = parameters.scale
        // At or above threshold the result is (scale*d + offset)^gamma; below it, a plain linear
        // scale. E.g. threshold 0.5, linearScale 10 and d = 0.2 give 2.0.
        return if (d >= parameters.threshold) {
            Math.pow(scale * d + parameters.offset, parameters.gamma)
        } else {
            d * parameters.linearScale
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // A task that failed without an exception, such as a cancelled one, sets nothing on the
        // source. The return value is always null, so the outcome reaches callers only through the
        // source.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }

    override fun useCustomButtonUpdated() {
        val activity = target as ApsInterstitialActivity
        // Posted to the main looper before anything else, so it is queued whether or not the
        // obstruction step below succeeds.
        Handler(Looper.getMainLooper()).post(ActionRunnable(activity, 1))
        try {
            if (!activity.c()) {
                // The view is reached through a Reference, whose get() returns null once cleared.
                // Each link down to the session manager is null-checked, and a missing one just
                // skips registration.
                val reference: Reference<*>? = activity.c
                if (reference != null) {
                    // The cast to InterstitialAdView can throw ClassCastException, which the
                    // RuntimeException handler below catches.
                    val view: DTBAdView? = reference.get() as InterstitialAdView?
                    if (view != null) {
                        val controller: DTBAdMRAIDController? = view.controller
                        if (controller != null) {
                            val dtbOmSdkSessionManager: DtbOmSdkSessionManager? = controller.dtbOmSdkSessionManager
                            if (dtbOmSdkSessionManager != null) {
                                dtbOmSdkSessionManager.addFriendlyObstruction(
                                    activity.findViewById(R.id.mraid_close_indicator),
                                    FriendlyObstructionPurpose.CLOSE_AD
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: RuntimeException) {
            // Any RuntimeException in this chain is logged as a fatal exception event and not
            // rethrown.
            AdAnalytics.logEvent(
                EventSeverity.FATAL, EventType.EXCEPTION,
                " OMSDK : Unable to add close icon as friendly obstruction on geometry change", e
            )
        }
    }
}
