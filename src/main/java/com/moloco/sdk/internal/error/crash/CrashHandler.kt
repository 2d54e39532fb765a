package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.AcmEventTracker
import com.moloco.sdk.acm.CustomEvent
import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

private const val TAG = "ErrorReportingApi"

internal class CrashHandler(
    private val service: CrashHandlerService
) : Thread.UncaughtExceptionHandler {

    /**
     * Logs whether the crash matched a filter, then always delegates to the previous handler or
     * exits with status 2.
     */
    override fun uncaughtException(thread: Thread, e: Throwable) {
        // attempt to report a crash - don't report a crash that does not contain SDK-related context
        val reporter = service.reporter
        // any() is false for an empty filter list, so then every crash is logged as an app crash.
        if (reporter.filters.any { it.matches(throwable = e) }) {

            // Track Crash Event in ACM
            AcmEventTracker.track(CustomEvent("crash_detected"))

            // Log message to client
            MolocoLogger.error(TAG, "SDK Crashed", e)
        } else {
            MolocoLogger.error(
                "CrashHandlerService",
                "App Crashed"
            )
        }

        // hand the crash to the previous default handler, or terminate the process if there is none
        service.defaultHandler?.uncaughtException(thread, e) ?: exitProcess(2)
    }
}
