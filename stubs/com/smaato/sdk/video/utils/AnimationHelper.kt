// Stand-in for the Smaato NextGen SDK's animation helper, reduced to the member this app's
// R8-merged classes call: the view is simply made visible.
package com.smaato.sdk.video.utils

import android.view.View
import com.smaato.sdk.video.vast.widget.element.VastElementView

class AnimationHelper {
    fun showWithAnim(view: VastElementView?) {
        view?.visibility = View.VISIBLE
    }
}
