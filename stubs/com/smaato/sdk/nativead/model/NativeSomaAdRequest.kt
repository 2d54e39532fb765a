// Stand-in for the Smaato NextGen SDK's native ad request, reduced to the lambda bodies (names as R8
// left them) this app's R8-merged tasks call. Not served by the registry; the calls do nothing.
package com.smaato.sdk.nativead.model

class NativeSomaAdRequest {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun b() {}
    }
}
