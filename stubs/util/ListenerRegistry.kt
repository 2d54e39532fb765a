// Stand-in for ExoPlayer's listener set event (com.google.android.exoplayer2.util.ListenerSet.Event)
// and logger, as this app's R8-merged bridges name them (package and names given by the
// decompiler's rewriter). ExoPlayer is not in this build; the logger writes to logcat.
package util

import android.util.Log

interface EventListener

class ListenerRegistry {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}

object Logger {
    @JvmStatic fun log(tag: String, message: String) {
        Log.w(tag, message)
    }
}
