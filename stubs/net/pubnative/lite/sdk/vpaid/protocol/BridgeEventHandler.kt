// Stand-in for the HyBid SDK's VPAID bridge event handler interface, reduced to the member an
// R8-merged callback class of this app calls. Not served by the registry.
package net.pubnative.lite.sdk.vpaid.protocol

interface BridgeEventHandler {
    fun onAdStopped()
}
