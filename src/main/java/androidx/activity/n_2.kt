/*
 * Runs deferred work picked by an integer code. n_2 holds a target and a code, and its run casts
 * the target to the type that code expects before calling one action on it. Code 2 recreates an
 * Activity through recreateSafely. Below API P, recreateSafely may first try a reflective
 * relaunch, with lifecycle callbacks registered around it, and otherwise falls back to a plain
 * recreate. Code 4 marks a handler as started, at most once, and arms a 600000 ms deadline timer
 * under the timer's lock.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebView

import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.inmobi.media.A2
import com.inmobi.media.i5_2
import com.inmobi.media.y5_2
import com.ironsource.dq
import com.ironsource.oq
import com.ironsource.wl_2
import com.ironsource.zo_2
import com.renlarix.sdk.AdmCacheMonitor
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken

import compat.ActivityHelper
import compat.RecreateSupport
import compat.TokenCheckRunnable
import compat.UnregisterCallbacksRunnable
import deferred.DeferredOwner
import worktimer.DeadlineTimer

/**
 * Returns without doing anything when the activity is already finishing. From API P it calls
 * recreate directly. Below P it takes the reflective path only when a stop method was found, and
 * on O and O_MR1 only when the relaunch method was found as well.
 */
private fun Activity.recreateSafely() {
    val activity = this
    ActivityHelper.state
    if (activity.isFinishing) {
        return
    }

    val sdk = Build.VERSION.SDK_INT

    if (sdk >= Build.VERSION_CODES.P) {
        RecreateSupport.threadClass
        activity.recreate()
        return
    }

    RecreateSupport.threadClass
    // API 26 and 27 relaunch through the reflected method instead of recreate(). Other levels
    // below P call recreate() inside the same callback setup.
    val willNeedPendingFix =
        sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
    val relaunchMethod = RecreateSupport.relaunchMethod

    // Example: on API 25 with stopMethod found, the reflective path runs. On API 27 with no
    // relaunchMethod, control skips straight to the plain recreate at the end.
    if ((!willNeedPendingFix || relaunchMethod != null) &&
        (RecreateSupport.stopMethod != null || RecreateSupport.legacyStopMethod != null)
    ) {
        try {
            // The token and the main thread come from reflected fields. If either is null, control
            // drops to the plain recreate below.
            val mToken = RecreateSupport.tokenField.get(activity)
            if (mToken != null) {
                val activityThread = RecreateSupport.mainThreadField.get(activity)
                if (activityThread != null) {
                    val application = activity.application
                    val callbacks = RecreateSupport.LifecycleCheckCallbacks(activity)
                    application.registerActivityLifecycleCallbacks(callbacks)
                    val mainHandler = RecreateSupport.mainHandler
                    // The token check is posted to the same handler before the unregister runnable
                    // in finally, so it is queued ahead of that runnable.
                    mainHandler.post(TokenCheckRunnable(callbacks, mToken))
                    try {
                        if (sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1) {
                            activity.recreate()
                        } else {
                            // The !! holds because on these two levels the condition above
                            // requires relaunchMethod to be non-null.
                            relaunchMethod!!.invoke(
                                activityThread, mToken, null, null, 0, false, null, null, false, false
                            )
                        }
                    } finally {
                        // Posting the removal in finally unregisters the callbacks even when
                        // recreate or the relaunch throws.
                        mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                    }
                    return
                }
            }
        } catch (th: Throwable) {
            // Falls back to a plain recreate below.
        }
    }
    // Reached when the reflective path is unavailable, when a token or thread is missing, or when
    // that path threw.
    activity.recreate()
}

/**
 * Runs one of several actions on [c], chosen by [b_4].
 */
class n_2(val c: Any, val b_4: Int) : Runnable {

    /**
     * Each code casts c to the type its branch needs, so pairing a c with the wrong b_4 throws
     * ClassCastException at the cast.
     */
    override fun run() {
        // Codes 0 to 20 each have a branch. Any other value, including a negative one, takes the
        // else branch.
        when (b_4) {
            0 -> o_2.a(c as o_2)
            1 -> {
                // At run time only the Function0 interface is checked, because the Unit type
                // argument is erased.
                val function = c as Function0<Unit>
                function.invoke()
            }
            2 -> (c as Activity).recreateSafely()
            3 -> {
                c as DeferredOwner
                throw NullPointerException()
            }
            4 -> {
                val handler = c as androidx.work.impl.background.systemalarm.c_2
                // Moving i from 0 to 1 makes the branch act once. A repeated run only logs
                // "Already started work".
                if (handler.i == 0) {
                    handler.i = 1
                    androidx.work.r_2.d().a(
                        androidx.work.impl.background.systemalarm.c_2.o,
                        "onAllConstraintsMet for " + handler.d
                    )
                    // When this call returns true, a deadline timer is armed. Otherwise the
                    // handler's d() is called instead.
                    if (handler.f.f.h(handler.n, null)) {
                        val timer = handler.f.d
                        val id = handler.d
                        synchronized(timer.lock) {
                            androidx.work.r_2.d().a(DeadlineTimer.TAG, "Starting timer for $id")
                            // stopTimer runs before the new runnable and listener are stored under
                            // the same id, all inside the timer's lock, so arming the id again
                            // replaces its entries.
                            timer.stopTimer(id)
                            val timerRunnable = DeadlineTimer.TimerRunnable(timer, id)
                            timer.timerMap.put(id, timerRunnable)
                            timer.listeners.put(id, handler)
                            // 600000 ms is ten minutes. The runnable is posted on the scheduler's
                            // handler.
                            timer.scheduler.handler.postDelayed(timerRunnable, 600000L)
                        }
                    } else {
                        handler.d()
                    }
                } else {
                    androidx.work.r_2.d().a(
                        androidx.work.impl.background.systemalarm.c_2.o,
                        "Already started work for " + handler.d
                    )
                }
            }
            5 -> DTBAdMRAIDInterstitialController.l(c as DTBAdMRAIDInterstitialController)
            6 -> com.applovin.impl.adview.a_2.d(c as WebView)
            7 -> MaxAdViewImpl.i(c as MaxAdViewImpl)
            8 -> A2.a(c as A2)
            9 -> i5_2.d(c as i5_2)
            10 -> y5_2.b(c as y5_2)
            11 -> oq.b.c(c as dq)
            12 -> wl_2.P(c as wl_2)
            13 -> zo_2.h(c as zo_2)
            14 -> (c as View).setVisibility(View.VISIBLE)
            15 -> AdmCacheMonitor.b(c as AdmCacheMonitor)
            16 -> ViewTreeInspector.a(c as ViewTreeInspector)
            17 -> POBSharedPreferenceUtil.b(c as Context)
            18 -> BannerViewModel.k(c as BannerViewModel)
            19 -> (c as AppBackgroundAwareHandler.a).`this$0`.pauseAction()
            20 -> LinkHandler.a(c as Runnable)
            else -> CommonInitAwaitingGetHeaderBiddingToken.a(c as CommonInitAwaitingGetHeaderBiddingToken)
        }
    }
}
