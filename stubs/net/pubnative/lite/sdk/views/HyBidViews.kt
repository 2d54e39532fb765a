// Stand-in for HyBid SDK views, reduced to the members that the R8-merged callback classes of this
// app call or implement. Not served by the registry; ad services are not rebuilt here: the calls
// do nothing.
package net.pubnative.lite.sdk.views

import android.view.View

class PNAPIContentInfoView {
    fun closeLayout() {}

    companion object { @JvmStatic fun c(view: PNAPIContentInfoView?, clicked: View?) {} }
}

class CloseableContainer {
    interface OnCloseListener {
        fun onClose()
    }
}
