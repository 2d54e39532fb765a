package model

import android.view.View

/**
 * What a screen's banner slot shows: the maker SDK's [bannerView] (null until it has loaded), and
 * whether ads are required at all ([isRequired] is false for subscribers).
 */
data class AdsState(
    val bannerView: View?,
    val isRequired: Boolean,
)
