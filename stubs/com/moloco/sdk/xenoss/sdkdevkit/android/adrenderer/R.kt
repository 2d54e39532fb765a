// Stand-in for the Moloco SDK renderer's generated resource class
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R), for the drawables that the SDK's native-ad
// fragments of this app name: the video player's skip and volume icons, kept in this app's
// resources.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

object R {
    object drawable {
        val mad_skip: Int = io.torverel.weekcal.R.drawable.mad_skip
        val mad_volume: Int = io.torverel.weekcal.R.drawable.mad_volume
    }
}
