/*
 * Collects log lines in a memory buffer on a low-priority worker thread and appends them in
 * batches to CrashLogs.txt in the app's files directory. log() posts each line as message 2 and,
 * unless one is already waiting, a delayed message 1 that writes the whole buffer; message 3
 * deletes the file. One looper handles all three in order, so every line posted before a write is
 * in the buffer when that write runs. Before appending, a file above a size cap chosen at
 * construction has its head cut by FileTrimmer.
 */
package app.logs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each construction starts its own HandlerThread at the lowest priority, and get keeps one
 * instance, and so one such thread, alive at a time.
 */
class LogsHandler(context: Context) :
    Handler(initLogsWorkerThreadAndGetLooper()) {

    companion object LogsHandlerHolder {
        @SuppressLint("StaticFieldLeak")
        private var instance: LogsHandler? = null
        private fun initLogsWorkerThreadAndGetLooper(): Looper {
            val handlerThread = HandlerThread("LogsWorkerThread", Process.THREAD_PRIORITY_LOWEST)
            handlerThread.start()
            return handlerThread.looper
        }

        @Synchronized
        operator fun get(context: Context): LogsHandler {
            // One instance per application; a host that starts a new application in the same
            // process (Robolectric, test by test) gets a new one, writing to that application's files.
            if (instance == null || instance!!.context != context.applicationContext) {
                instance?.looper?.quitSafely()
                val appCtx = context.applicationContext
                instance = LogsHandler(appCtx)
            }
            return instance!!
        }

        /**
         * Indexed by priority minus Log.VERBOSE: Log.INFO (4) gives index 2, the letter I, and a
         * priority outside VERBOSE..ASSERT gives a null level.
         */
        private const val LEVELS = "VDIWEA"

        /** Writes within this delay of the first line buffered, unless asked to earlier (what 1). */
        private const val WRITE_DELAY_MS = 5000L
    }

    val context: Context = context
    /**
     * Lines waiting for the next write; only handleMessage touches this list, and it runs on the
     * worker thread.
     */
    private val logs = ArrayList<LogItem>()
    private val mailAppInstalled: Boolean
    private val lowMemoryDevice: Boolean
    val lock = Any()

    init {
        try {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
        }

        val packageManager: PackageManager? = this.context.packageManager
        // True when either of the two mail packages named below is installed; a missing package
        // throws NameNotFoundException and leaves its flag false.
        mailAppInstalled = if (packageManager != null) {
            var outlookInstalled = false
            try {
                packageManager.getPackageInfo("com.microsoft.office.outlook", PackageManager.GET_ACTIVITIES)
                outlookInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NullPointerException) {
            }
            var zohoInstalled = false
            try {
                packageManager.getPackageInfo("com.zoho.mail", PackageManager.GET_ACTIVITIES)
                zohoInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NullPointerException) {
            }
            outlookInstalled || zohoInstalled
        } else {
            false
        }

        val activityManager = this.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Less than 2 GiB of total memory
        lowMemoryDevice = memoryInfo.totalMem / 1.0737418E9f < 2.0f
    }

    /**
     * One line of the log file, as logcat prints it: time, level letter, tag and message.
     */
    class LogItem(val time: Long, val level: String?, val tag: String?, val message: String?) {
        /**
         * Equality compares all four fields, and hashCode folds the same fields with factor 31,
         * null fields adding 0, so equal items hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LogItem) return false
            return time == other.time && level == other.level && tag == other.tag && message == other.message
        }

        override fun hashCode(): Int {
            var result = time.hashCode()
            result = 31 * result + (level?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            return 31 * result + (message?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Renders as month-day and time with no year, then level/tag: message and a newline; a
            // null level or tag prints as null.
            return dateFormat.format(Date(time)) + " $level/$tag: $message\n"
        }

        companion object {
            val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.US)
        }
    }

    /**
     * Buffers one line (what 2) for the log file; a write (what 1) follows within
     * [WRITE_DELAY_MS], so lines reach the file in batches.
     */
    fun log(priority: Int, tag: String?, message: String) {
        val level = LEVELS.getOrNull(priority - Log.VERBOSE)?.toString()
        // The line is queued before the pending write is checked, and hasMessages keeps just one
        // pending write, so a burst of lines within 5 s shares a single write.
        sendMessage(obtainMessage(2, LogItem(System.currentTimeMillis(), level, tag, message)))
        if (!hasMessages(1)) {
            sendEmptyMessageDelayed(1, WRITE_DELAY_MS)
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> synchronized(lock) {
                if (logs.isNotEmpty()) {
                    try {
                        val file = File(context.filesDir, "CrashLogs.txt")
                        val fileSize = file.length().toFloat()
                        // The cap is 18,000,000 bytes only when no mail app is installed and the
                        // device is not low-memory; otherwise it is 9,500,000.
                        val logsMaxSize = if (!mailAppInstalled && !lowMemoryDevice) 18000000 else 9500000
                        Log.d("LogsHandler", "saveLogsIntoFile: logsMaxSize: $logsMaxSize")
                        // Trimming drops about 1,000,000 bytes from the head, so a 9,600,000-byte
                        // file under the smaller cap shrinks to about 8,600,000 before the new
                        // lines are appended.
                        if (fileSize > logsMaxSize) {
                            FileTrimmer.trimFileHead(file)
                        }
                        BufferedWriter(FileWriter(file, true)).use { writer ->
                            writer.newLine()
                            writer.newLine()
                            for (item in logs) {
                                writer.write(item.toString())
                            }
                        }
                        // The buffer is cleared only after the writer closes without error; if
                        // writing throws, the lines stay and go out with the next write a later
                        // log() call schedules.
                        logs.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> logs.add(msg.obj as LogItem)
            // Deletes the log file and logs whether the deletion succeeded; buffered lines are
            // kept and start a new file on the next write.
            3 -> synchronized(lock) {
                try {
                    Log.d(
                        "LogsHandler",
                        "clearLogsFile: DELETED? " + File(context.filesDir, "CrashLogs.txt").delete()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
