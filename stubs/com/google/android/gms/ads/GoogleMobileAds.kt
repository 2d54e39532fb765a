// Stand-in for the Google Mobile Ads types (com.google.android.gms.ads) that this app's copy of the
// Unity SCAR signal collector names. play-services-ads is not served by the registry and ad
// services are not rebuilt here: a request carries nothing.
package com.google.android.gms.ads

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD, UNKNOWN }

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
