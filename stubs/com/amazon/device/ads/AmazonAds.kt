// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), reduced to the classes
// and members that this app's APS consent helper and R8-merged callback classes call (several are
// lambda bodies as R8 left them). Not used from the registry; ad services are not rebuilt here:
// there is no registration context, storage is empty and the other calls do nothing.
package com.amazon.device.ads

import android.content.Context
import android.webkit.WebView

object AdRegistration {
    @JvmStatic fun getContext(): Context? = null
}

object DtbSharedPreferences {
    @JvmStatic fun clearStorage() {}
}

class DtbOmSdkSessionManager {
    companion object {
        @JvmStatic fun a(manager: DtbOmSdkSessionManager?) {}
        @JvmStatic fun h(manager: DtbOmSdkSessionManager?, webView: WebView?) {}
        @JvmStatic fun i(manager: DtbOmSdkSessionManager?) {}
    }
}

class DTBAdMRAIDInterstitialController { companion object { @JvmStatic fun g(controller: DTBAdMRAIDInterstitialController?) {} } }
class DTBAdMRAIDBannerController { companion object { @JvmStatic fun i(controller: DTBAdMRAIDBannerController?) {} } }
class DTBMetricsProcessor { companion object { @JvmStatic fun a(processor: DTBMetricsProcessor?) {} } }

/**
 * R8-merged runnable of the Amazon SDK's package (name as R8 left it); kind 4 runs a maker SDK
 * action. The maker's native library, which runs actions, can't be had: running it does nothing.
 */
class r(private val handler: Any?, private val first: String?, private val second: String?, private val kind: Int) : Runnable {
    override fun run() {}
}
