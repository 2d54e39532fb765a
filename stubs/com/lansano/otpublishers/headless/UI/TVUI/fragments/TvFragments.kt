// Stand-in for fragments of the lansano consent SDK's TV screens (names as R8 left them), reduced to
// the fields and members this app's R8-merged key listener and callbacks use. Not served by the
// registry; consent screens are not rebuilt here.
package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.view.View

/** Vendor list: J the selected filter ("A_F", "G_L", "M_R", "S_Z"), B..E its filter buttons. */
class b0 {
    @JvmField var J: String = ""
    @JvmField var B: View? = null
    @JvmField var C: View? = null
    @JvmField var D: View? = null
    @JvmField var E: View? = null

    fun i() {}
}

/** Purpose list: A its list adapter, H the list state. */
class w {
    @JvmField var A: Adapter? = null
    @JvmField var H: Int = 0

    class Adapter {
        fun notifyDataSetChanged() {}
    }
}
