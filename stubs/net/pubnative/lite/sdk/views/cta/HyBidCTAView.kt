// Stand-in for the HyBid SDK's call-to-action view, reduced to the lambda body (name as R8 left it)
// that an R8-merged click listener of this app calls. Not served by the registry; the call does
// nothing.
package net.pubnative.lite.sdk.views.cta

import android.view.View

class HyBidCTAView { companion object { @JvmStatic fun b(view: HyBidCTAView?, clicked: View?) {} } }
