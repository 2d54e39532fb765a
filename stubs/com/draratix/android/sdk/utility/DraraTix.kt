// Stand-in for the draratix ad SDK's log and JSON utilities that this app's copies of the SDK's
// open-measurement and power-save classes call: the log writes to logcat, optString answers a
// present, non-null string value or null. The SDK is not served by the registry.
package com.draratix.android.sdk.utility

import android.util.Log
import org.json.JSONObject

object DraraTixLog {
    @JvmStatic fun d(message: String) { Log.d("DraraTix", message) }

    @JvmStatic fun e(message: String) { Log.e("DraraTix", message) }
}

object JsonUtils {
    @JvmStatic fun optString(json: JSONObject, key: String): String? =
        if (json.has(key) && !json.isNull(key)) json.optString(key) else null
}
