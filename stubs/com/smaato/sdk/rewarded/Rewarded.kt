// Stand-in for the rewarded module of the Smaato NextGen SDK (com.smaato.sdk.rewarded*), reduced to
// the types and members this app's R8-merged classes name. Not served by the registry; ad services
// are not rebuilt here: no event is ever raised.
package com.smaato.sdk.rewarded

interface RewardedInterstitialAd

interface EventListener {
    fun onAdStarted(ad: RewardedInterstitialAd?)
    fun onAdLoaded(ad: RewardedInterstitialAd?)
}
