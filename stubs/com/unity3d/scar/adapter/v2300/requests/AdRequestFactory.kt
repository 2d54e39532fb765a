// Stand-in for the Unity Ads SCAR adapter's ad request factory: hands out a Google Mobile Ads
// request builder for each signal request.
package com.unity3d.scar.adapter.v2300.requests

import com.google.android.gms.ads.AdRequest

class AdRequestFactory {
    fun getAdRequestBuilder(): AdRequest.Builder = AdRequest.Builder()
}
