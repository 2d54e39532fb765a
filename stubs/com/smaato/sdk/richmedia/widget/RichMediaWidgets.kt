// Stand-in for the rich media views of the Smaato NextGen SDK, reduced to the members this app's
// R8-merged classes call. Not served by the registry; no web content is shown here.
package com.smaato.sdk.richmedia.widget

import android.content.Context
import com.smaato.sdk.core.util.Whatever

class RichMediaAdContentView(context: Context) : android.widget.FrameLayout(context) {
    interface Callback {
        fun onUseCustomClose(useCustomClose: Boolean?)
    }

    companion object {
        @JvmStatic fun handleContentEvent(view: RichMediaAdContentView?, event: Whatever?) {}
    }
}

class RichMediaWebView {
    fun destroy() {}
}
