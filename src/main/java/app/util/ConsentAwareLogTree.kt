package app.util

import android.util.Log

import com.torverel.ivorysdk.core.Ivory_Java

import app.events.RepositoryHolder2
import app.logs.LogsHandler

import crashcore.LogEvent
import crashreport.CrashReporter
import timber.log.Timber

class ConsentAwareLogTree(
    val tracker: RepositoryHolder2
) : Timber.Tree() {

    /**
     * The crash-log file's writer (the file a support e-mail attaches), set by the application;
     * the lines that reach the crash log reach it too.
     */
    var logsHandler: LogsHandler? = null

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages are dropped whatever the consent state.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        // Messages reach the crash log only with performance consent.
        if (Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance)
            == Ivory_Java.ConsentStatus.ConsentGiven
        ) {
            val core = CrashReporter.getInstance().core
            // The timestamp is relative to the reporter's start, not the epoch.
            val timestamp = System.currentTimeMillis() - core.startTime
            val controller = core.controller
            controller.worker.submit(LogEvent(controller, timestamp, message))
            logsHandler?.log(priority, tag, message)
            // The throwable is recorded only under the same consent check as the message.
            t?.let { CrashReporter.getInstance().recordException(it) }
        }
    }
}
