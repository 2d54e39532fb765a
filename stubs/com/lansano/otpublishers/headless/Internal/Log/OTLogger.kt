// Stand-in for the lansano consent SDK's logger (method name as R8 left it): writes to logcat at the
// given priority.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic fun c(tag: String, priority: Int, message: String) {
        Log.println(priority, tag, message)
    }
}
