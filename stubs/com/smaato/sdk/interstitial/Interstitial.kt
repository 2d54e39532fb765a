// Stand-in for the interstitial module of the Smaato NextGen SDK (com.smaato.sdk.interstitial*),
// reduced to the types and members this app's R8-merged consumers and callbacks name. Not served by
// the registry; ad services are not rebuilt here: no event is ever raised.
package com.smaato.sdk.interstitial

interface InterstitialAd
class InterstitialRequestError

interface EventListener {
    fun onAdOpened(ad: InterstitialAd?)
    fun onAdImpression(ad: InterstitialAd?)
    fun onAdTTLExpired(ad: InterstitialAd?)
    fun onAdFailedToLoad(error: InterstitialRequestError?)
}
