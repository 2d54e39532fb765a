// Stand-in for internal classes of the AppLovin SDK (com.applovin.impl, names as R8 left them)
// whose lambda bodies the R8-merged callback classes of this app call. The SDK is not served by the
// registry and ad services are not rebuilt here: each call does nothing.
package com.applovin.impl

import android.content.Context
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

class e5 { companion object { @JvmStatic fun c(context: Context?) {} } }
class rg { companion object { @JvmStatic fun q(instance: rg?) {} } }
class t9 { companion object { @JvmStatic fun E(instance: t9?) {} } }
class u9 { companion object { @JvmStatic fun C(instance: u9?) {} } }
class tu { companion object { @JvmStatic fun g(target: Any?) {} } }
class fc {
    companion object {
        @JvmStatic fun p(listener: AppLovinAdVideoPlaybackListener?, ad: AppLovinAd?) {}
    }
}
