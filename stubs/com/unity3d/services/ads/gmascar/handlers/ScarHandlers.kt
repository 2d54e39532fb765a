// Stand-in for the Unity Ads SDK's SCAR ad handlers that this app's copy of the SCAR ad loader
// interface names. unity-ads is not served by the registry.
package com.unity3d.services.ads.gmascar.handlers

open class ScarBannerAdHandler
open class ScarInterstitialAdHandler
open class ScarRewardedAdHandler
