// Stand-in for the native ad module of the Smaato NextGen SDK (com.smaato.sdk.nativead*), reduced to
// the types and members this app's R8-merged classes name. Not served by the registry; ad services
// are not rebuilt here: the calls do nothing.
package com.smaato.sdk.nativead

interface NativeAdRenderer {
    fun onDestroyView()
}
