/*
 * Adapts one stored object, target, to several callback interfaces: each override casts target to
 * the type it expects and hands the call to that object or to a static helper on it. The instance
 * must therefore be built with a target matching the interface it will be used through, or the
 * cast throws ClassCastException. Only then() reads kind: 2 selects the crash-report branch and
 * every other value selects the registration-response branch. transfer() applies the optical
 * transfer function of an RgbColorSpace target and keeps the result within that space's range.
 */
package color

import android.os.Bundle
import android.os.Handler
import android.util.Log

import callbacks.CallbackRunnable

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.ironsource.a0_2
import com.ironsource.b9_2
import com.ironsource.md_2
import com.ironsource.xl_2
import com.ironsource.y_2
import com.torverel.ivorysdk.core.PlatformHelper
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.internal.AdRefresher

import crashreports.ReportResult

import java.io.IOException

import logging.CrashLogger

import net.pubnative.lite.sdk.TopicManager
import net.pubnative.lite.sdk.models.Topic
import net.pubnative.lite.sdk.provider.TopicProvider

import platform.PlatformBridge

import playback.PlaybackContract
import playback.PlayerImpl

import playbackutil.EventFlags
import playbackutil.ListenerRegistry

import util.MathUtils

/**
 * Forwards each callback to the object held in [target]; [kind] selects
 * which continuation [then] runs.
 */
class CompletionCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    TransferFunction, ListenerRegistry.IterationCallback<Any?>, Continuation<Any?, Any?>, b9_2.d_2, a0_2,
    AdRefresher.Listener, PlatformHelper.CompletionListener, TopicProvider.Callback {

    override fun a(input: y_2?): com.ironsource.x_2? {
        return xl_2.k(target as xl_2, input)
    }

    override fun transfer(d: Double): Double {
        val rgb = target as RgbColorSpace
        // The curve's output is clamped to the space's own min..max; e.g. if the curve returns 1.3
        // and max is 1.0, 1.0 is returned.
        return MathUtils.clamp(rgb.opticalTransfer.transfer(d), rgb.min, rgb.max)
    }

    override fun onIteration(listener: Any?, flags: EventFlags?) {
        val player = target as PlayerImpl
        val playerListener = listener as PlaybackContract.Listener
        val events = PlaybackContract.Events(flags)
        // The raw flags are wrapped in PlaybackContract.Events, and the listener receives
        // player.wrappingPlayer rather than the PlayerImpl itself.
        playerListener.onEvents(player.wrappingPlayer, events)
    }

    /**
     * result is ignored; the work is posted to the bridge's Handler, so it runs later on that
     * handler's thread, not inside this call.
     */
    override fun invoke(result: String?) {
        val bridge = target as PlatformBridge
        (bridge.handler.value as Handler).post(CallbackRunnable(bridge, 11))
    }

    override fun onAdRefresh() {
        RenlaRixBannerAd.b(target as RenlaRixBannerAd)
    }

    override fun onResult(topics: List<Topic>?) {
        TopicManager.a(target as TopicManager, topics)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            2 -> {
                val enqueued: Boolean
                if (task.isSuccessful) {
                    val result = task.result as ReportResult
                    val logger = CrashLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
                    val file = result.reportFile()
                    // The report counts as enqueued even when its file can't be deleted; a failed
                    // delete is only logged as a warning.
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                    enqueued = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    enqueued = false
                }
                return enqueued
            }
            else -> {
                // getResult(IOException::class.java) rethrows an IOException the task failed with
                // unchanged; other failures surface as a RuntimeExecutionException.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in order: registration_id, then unregistered, then error, and
                // the first string present is returned. An error of RST becomes INSTANCE_ID_RESET
                // and any other error string becomes the message. A bundle with none of the three
                // is logged with a fresh Throwable for its stack trace and then reported as
                // SERVICE_NOT_AVAILABLE.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    override fun a(message: md_2?) {
        com.ironsource.sdk.controller.v_2.a(target as com.ironsource.sdk.controller.v_2, message)
    }
}
