// Stand-in for the LevelPlay native ad class of the ironSource / LevelPlay mediation SDK, reduced to
// the lambda body an R8-merged callback class of this app calls. Not served by the registry; ad
// services are not rebuilt here: the call does nothing.
package com.ironsource.mediationsdk.ads.nativead

class LevelPlayNativeAd { companion object { @JvmStatic fun d(ad: LevelPlayNativeAd?) {} } }
