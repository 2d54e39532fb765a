// Stand-in for the Moloco SDK's public native banner and its show listener (com.moloco.sdk.publisher),
// as the SDK's native banner view of this app extends it. Ad services are not rebuilt here.
package com.moloco.sdk.publisher

import android.content.Context
import android.widget.FrameLayout
import observable.ObservableValue

interface BannerAdShowListener

abstract class NativeBanner(context: Context) : FrameLayout(context) {
    abstract fun getNativeAdOrtbRequestRequirements(): NativeAdOrtbRequestRequirements.Requirements
    abstract fun getAdShowListener(): BannerAdShowListener?
    abstract fun setAdShowListener(listener: BannerAdShowListener?)
    abstract fun load(bidResponseJson: String, listener: AdLoad.Listener?)
    abstract fun isViewShown(): ObservableValue<Boolean>
    abstract fun isLoaded(): Boolean
    abstract fun destroy()
}
