// Stand-in for internal classes of the AppLovin SDK (com.applovin.impl.sdk, names as R8 left them)
// whose lambda bodies the R8-merged callback classes of this app call. Not served by the registry;
// ad services are not rebuilt here: each call does nothing.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk

class AppLovinError

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic fun c(service: AppLovinAdServiceImpl?, error: AppLovinError?, listener: AppLovinAdLoadListener?) {}
    }
}

class j {
    companion object {
        @JvmStatic fun n(instance: j?) {}
        @JvmStatic fun p(instance: j?) {}
        @JvmStatic fun q(instance: j?, listener: AppLovinSdk.SdkInitializationListener?) {}
        @JvmStatic fun u(instance: j?) {}
    }
}
