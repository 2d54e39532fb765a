// Stand-in for the HyBid SDK's MRAID view, reduced to the lambda body (name as R8 left it) that an
// R8-merged callback class of this app calls. Not served by the registry; the call does nothing.
package net.pubnative.lite.sdk.mraid

class MRAIDView { companion object { @JvmStatic fun a(view: MRAIDView?) {} } }
