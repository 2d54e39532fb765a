// Stand-in for a task monitor of an outside library as this app's R8-merged ArgsRunnable names it
// (package and names given by the decompiler's rewriter; the library is not identified): a
// listener registered on a monitored task reports failures to its monitor, which logs them.
package tasks

import android.util.Log

class TaskMonitor {
    fun onError(error: Throwable) {
        Log.w("TaskMonitor", "Task failed", error)
    }

    interface Listener

    class ListenerImpl(@JvmField val monitor: TaskMonitor) : Listener
}
