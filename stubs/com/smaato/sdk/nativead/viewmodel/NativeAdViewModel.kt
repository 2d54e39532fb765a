// Stand-in for the Smaato NextGen SDK's native ad view model, reduced to the members this app's
// R8-merged consumers call. ViewLifecycleObserver names its view model (the inner class's outer
// instance in the SDK). Not served by the registry; the calls do nothing.
package com.smaato.sdk.nativead.viewmodel

import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.nativead.NativeAdRenderer
import java.lang.ref.WeakReference

class NativeAdViewModel {
    @JvmField val nativeAdRendererRef: WeakReference<NativeAdRenderer> = WeakReference(null)

    class ViewLifecycleObserver(@JvmField val viewModel: NativeAdViewModel)

    companion object {
        @JvmStatic fun handleAdResponse(viewModel: NativeAdViewModel?, response: AdResponse?) {}
        @JvmStatic fun handleLoadError(viewModel: NativeAdViewModel?, error: Throwable?) {}
    }
}
