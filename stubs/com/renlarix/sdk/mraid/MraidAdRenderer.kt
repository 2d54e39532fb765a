// Stand-in for the renlarix ad SDK's MRAID renderer, reduced to the lambda bodies (names as R8 left
// them) that this app's R8-merged callback classes call. Not served by the registry; nothing is
// rendered: the calls do nothing.
package com.renlarix.sdk.mraid

class MraidAdRenderer {
    companion object {
        @JvmStatic fun h(renderer: MraidAdRenderer?) {}
        @JvmStatic fun handleResult(renderer: MraidAdRenderer?, result: Boolean?): Any? = null
    }
}
