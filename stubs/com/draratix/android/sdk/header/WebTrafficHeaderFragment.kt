// Stand-in for the draratix ad SDK's web traffic header fragment, reduced to the click handlers
// (lambda bodies, names as R8 left them) that this app's R8-merged click listeners call. The SDK is
// not served by the registry; ad services are not rebuilt here: the clicks do nothing.
package com.draratix.android.sdk.header

import android.view.View

class WebTrafficHeaderFragment {
    companion object {
        @JvmStatic fun c(fragment: WebTrafficHeaderFragment?, clicked: View?) {}
        @JvmStatic fun d(fragment: WebTrafficHeaderFragment?, clicked: View?) {}
    }
}
