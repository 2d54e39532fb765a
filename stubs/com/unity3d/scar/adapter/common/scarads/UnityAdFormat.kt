// Stand-in for the Unity Ads SCAR adapter's ad formats, in the order this app's copy of the signal
// collector reads their ordinals (interstitial, rewarded, banner).
package com.unity3d.scar.adapter.common.scarads

enum class UnityAdFormat { INTERSTITIAL, REWARDED, BANNER }
