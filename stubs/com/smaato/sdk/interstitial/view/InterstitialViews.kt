// Stand-in for the interstitial views of the Smaato NextGen SDK, reduced to the lambda bodies
// (names as R8 left them) that this app's R8-merged classes call. Not served by the registry; the
// calls do nothing.
package com.smaato.sdk.interstitial.view

class InterstitialAdActivity {
    companion object {
        @JvmStatic fun onCloseButtonDelay(activity: InterstitialAdActivity?, delay: Long?) {}
        @JvmStatic fun onCloseButtonEnabled(activity: InterstitialAdActivity?, enabled: Boolean?) {}
    }
}

class InterstitialAdBaseDelegate { companion object { @JvmStatic fun h(delegate: InterstitialAdBaseDelegate?) {} } }
