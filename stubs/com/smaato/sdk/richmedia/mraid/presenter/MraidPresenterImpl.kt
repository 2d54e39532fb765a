// Stand-in for the Smaato NextGen SDK's MRAID presenter, reduced to the members this app's
// R8-merged consumers call. InteractorCallback names its presenter (the inner class's outer
// instance in the SDK). Not served by the registry; the orientation is left as it is.
package com.smaato.sdk.richmedia.mraid.presenter

import android.content.Context
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView

class MraidPresenterImpl {
    @JvmField val orientationManager: OrientationManager = OrientationManager()

    class OrientationManager {
        fun restoreOriginalOrientation(context: Context?) {}
    }

    class InteractorCallback(@JvmField val presenter: MraidPresenterImpl)

    companion object {
        @JvmStatic fun handleAdContentView(presenter: MraidPresenterImpl?, view: RichMediaAdContentView?) {}
    }
}
