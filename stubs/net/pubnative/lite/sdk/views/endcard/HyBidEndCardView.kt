// Stand-in for the HyBid SDK's end card view, reduced to the lambda bodies (names as R8 left them)
// that R8-merged callback classes of this app call. Not served by the registry; the calls do
// nothing.
package net.pubnative.lite.sdk.views.endcard

import net.pubnative.lite.sdk.vpaid.CloseButtonListener

class HyBidEndCardView {
    companion object {
        @JvmStatic fun c(view: HyBidEndCardView?, listener: CloseButtonListener?) {}
        @JvmStatic fun e(view: HyBidEndCardView?) {}
    }
}
