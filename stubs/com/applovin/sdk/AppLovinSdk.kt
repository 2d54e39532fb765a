// Stand-in for the public AppLovin SDK types (com.applovin.sdk) that the R8-merged callback classes
// of this app name. Not served by the registry; ad services are not rebuilt here: they carry
// nothing.
package com.applovin.sdk

interface AppLovinAd
interface AppLovinAdLoadListener
interface AppLovinAdVideoPlaybackListener

class AppLovinSdk {
    interface SdkInitializationListener
}
