// Stand-in for the VAST element views and presenters of the Smaato NextGen SDK video module, reduced
// to the members this app's R8-merged classes call. Not served by the registry; an error is logged
// to logcat and the other calls do nothing.
package com.smaato.sdk.video.vast.widget.element

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

class VastElementView(context: Context) : FrameLayout(context)

class VastElementLoadingException(message: String?) : Exception(message)

interface VastElementPresenter {
    fun logError(error: VastElementLoadingException) {
        Log.w("VastElementPresenter", error.message ?: "")
    }
}

class VastElementPresenterImpl : VastElementPresenter {
    companion object { @JvmStatic fun b(presenter: VastElementPresenterImpl?) {} }
}
