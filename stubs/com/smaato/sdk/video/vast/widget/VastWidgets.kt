// Stand-in for the VAST views of the Smaato NextGen SDK video module, reduced to the types and
// members this app's R8-merged classes name. Not served by the registry; nothing is shown.
package com.smaato.sdk.video.vast.widget

import android.view.Surface

class VastVideoAdPlayerView

class VastSurfaceHolder {
    fun interface OnSurfaceAvailableListener {
        fun onSurfaceAvailable(surface: Surface, width: Int, height: Int)
    }

    fun interface OnSurfaceDestroyedListener {
        fun onSurfaceDestroyed(surface: Surface)
    }
}
