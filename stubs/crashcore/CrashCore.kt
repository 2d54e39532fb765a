// Stand-in for the core of Firebase Crashlytics (its core, controller and background worker, under
// the names the app's code uses); see crashreport.CrashReporter. The controller keeps the log lines
// in memory, the newest MAX_LINES of them, as the real one keeps a bounded log for the next report.
package crashcore

import java.util.concurrent.CopyOnWriteArrayList

class CrashCore {
    /** When the reporter started; log lines carry their time relative to it. */
    val startTime = System.currentTimeMillis()

    val controller = CrashController()
}

class CrashController {
    /** The real worker runs tasks one by one on a background thread; here each runs at once, in order. */
    val worker = BackgroundWorker()

    /** The log lines kept, oldest first. */
    val logLines: MutableList<LogLine> = CopyOnWriteArrayList()

    fun writeToLog(timestamp: Long, message: String) {
        logLines.add(LogLine(timestamp, message))
        while (logLines.size > MAX_LINES) {
            logLines.removeAt(0)
        }
    }

    companion object {
        const val MAX_LINES = 1024
    }
}

class BackgroundWorker {
    @Synchronized
    fun submit(task: Runnable) {
        task.run()
    }
}

/** One line of the crash log: its time since the reporter started, and its text. */
data class LogLine(val timestamp: Long, val message: String)
