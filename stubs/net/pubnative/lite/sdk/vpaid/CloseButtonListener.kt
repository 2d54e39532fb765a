// Stand-in for the HyBid SDK's close-button listener interface, as the R8-merged callback classes
// of this app implement it. Not served by the registry.
package net.pubnative.lite.sdk.vpaid

interface CloseButtonListener {
    fun onCloseButtonVisible()
}
