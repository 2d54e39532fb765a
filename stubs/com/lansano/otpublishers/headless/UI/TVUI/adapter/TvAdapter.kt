// Stand-in for a list adapter of the lansano consent SDK's TV screens (name as R8 left it), reduced
// to the fields this app's R8-merged key listener uses: o the focused row, i the host fragment, l
// the colour settings, and the row holder c with its text and background views. Not served by the
// registry.
package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.UI.TVUI.datautils.c as ColorData

class c0(@JvmField val i: Any?, @JvmField val l: ColorData) {
    @JvmField var o: Int = -1

    class c(@JvmField val b: TextView, @JvmField val d: View, private val position: Int) {
        fun getAdapterPosition(): Int = position
    }
}
