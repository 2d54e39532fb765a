// Stand-in for the Crashlytics task that writes one line to the crash log (see crashcore.CrashCore).
package crashcore

class LogEvent(
    private val controller: CrashController,
    private val timestamp: Long,
    private val message: String,
) : Runnable {
    override fun run() {
        controller.writeToLog(timestamp, message)
    }
}
