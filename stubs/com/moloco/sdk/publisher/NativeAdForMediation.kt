// Stand-in for the Moloco SDK's public native ad for mediation and its load listener and ad info
// (com.moloco.sdk.publisher), as the SDK's native-ad fragments of this app implement and call them.
// Ad services are not rebuilt here.
package com.moloco.sdk.publisher

import android.view.View

data class AdInfo(val adUnitId: String)

fun createAdInfo(adUnitId: String): AdInfo = AdInfo(adUnitId)

object AdLoad {
    interface Listener
}

interface NativeAdForMediation {
    interface InteractionListener {
        fun onGeneralClickHandled()
        fun onImpressionHandled()
    }

    var interactionListener: InteractionListener?
    val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    val isLoaded: Boolean

    fun destroy()
    fun load(bidResponseJson: String, listener: AdLoad.Listener?)
    fun setCreateAdObjectStartTime(startTimeMs: Long)
    fun handleGeneralAdClick()
    fun handleIconClick()
    fun handleImpression()
    fun handleMainImageClick()
    fun getCallToActionText(): String?
    fun getDescription(): String?
    fun getIconUri(): String?
    fun getMainImageUri(): String?
    fun getRating(): Float?
    fun getSponsorText(): String?
    fun getTitle(): String?
    fun getVideo(): View?
}
