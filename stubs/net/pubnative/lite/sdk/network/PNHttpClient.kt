// Stand-in for the HyBid SDK's HTTP client, reduced to the lambda body (name as R8 left it) that an
// R8-merged callback class of this app calls. Not served by the registry; nothing is sent here.
package net.pubnative.lite.sdk.network

class PendingRequest

class PNHttpClient { companion object { @JvmStatic fun a(request: PendingRequest?) {} } }
