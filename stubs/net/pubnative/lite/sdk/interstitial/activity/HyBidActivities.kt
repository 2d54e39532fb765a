// Stand-in for the HyBid SDK's interstitial activities, reduced to the members that the R8-merged
// callback classes of this app call. Not served by the registry; ad services are not rebuilt here:
// the calls do nothing.
package net.pubnative.lite.sdk.interstitial.activity

open class VastInterstitialActivity {
    companion object {
        @JvmStatic fun c(activity: VastInterstitialActivity?) {}
        @JvmStatic fun d(activity: VastInterstitialActivity?) {}
    }
}

open class HyBidInterstitialActivity {
    fun closeButtonClicked() {}
}
