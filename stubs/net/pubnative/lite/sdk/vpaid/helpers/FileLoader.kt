// Stand-in for the HyBid SDK's VPAID file loader, reduced to the lambda bodies (names as R8 left
// them) that R8-merged callback classes of this app call. Not served by the registry; nothing is
// loaded here: the calls do nothing.
package net.pubnative.lite.sdk.vpaid.helpers

class FileLoader {
    companion object {
        @JvmStatic fun b(loader: FileLoader?) {}
        @JvmStatic fun c(loader: FileLoader?) {}
    }
}
