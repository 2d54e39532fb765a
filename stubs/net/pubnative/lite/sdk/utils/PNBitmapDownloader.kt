// Stand-in for the HyBid SDK's bitmap downloader, reduced to the lambda body (name as R8 left it)
// that an R8-merged callback class of this app calls. Not served by the registry; nothing is
// downloaded here.
package net.pubnative.lite.sdk.utils

class PNBitmapDownloader {
    companion object { @JvmStatic fun b(downloader: PNBitmapDownloader?, error: Exception?) {} }
}
