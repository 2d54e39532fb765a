// Stand-in for classes of the renlarix ad SDK (com.renlarix.sdk), reduced to the members that this
// app's R8-merged callback classes call (several are lambda bodies, names as R8 left them). The SDK
// is not served by the registry and ad services are not rebuilt here: the calls do nothing and
// answer nothing.
package com.renlarix.sdk

import com.renlarix.sdk.exception.BaseError
import com.renlarix.sdk.network.model.AdmMediaType

class AdController {
    companion object {
        @JvmStatic fun handleMediaType(type: AdmMediaType?): Any? = null
        @JvmStatic fun handleError(controller: AdController?, error: BaseError?): Any? = null
    }
}

class RenlaRixBannerAd { companion object { @JvmStatic fun lazyInit(ad: RenlaRixBannerAd?): Any? = null } }
class RenlaRixOmniAd { companion object { @JvmStatic fun c(ad: RenlaRixOmniAd?) {} } }
class RenlaRixInterstitialAd { companion object { @JvmStatic fun d(ad: RenlaRixInterstitialAd?) {} } }
class AdRendererContainer { companion object { @JvmStatic fun a(container: AdRendererContainer?) {} } }
