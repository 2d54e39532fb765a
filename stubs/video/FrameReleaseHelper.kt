// Stand-in for ExoPlayer's video frame release helper (VideoFrameReleaseHelper and its display
// listener), as this app's R8-merged CallbackBridge names it (package and names given by the
// decompiler's rewriter): the refresh period and vsync offset of the default display, in ns.
package video

import android.view.Display

class FrameReleaseHelper {
    @JvmField var refreshPeriodNs: Long = -9223372036854775807L
    @JvmField var refreshOffsetNs: Long = -9223372036854775807L

    class DisplayMonitor {
        interface Listener {
            fun updateRefreshRate(display: Display?)
        }
    }
}
