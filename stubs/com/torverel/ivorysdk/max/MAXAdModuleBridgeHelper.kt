// Stand-in for the maker SDK's AppLovin MAX bridge (com.torverel.ivorysdk.max), reduced to the lambda
// body (name as R8 left it) that this app's R8-merged ActionRunnable calls. The bridge lives beside
// the maker's native library, which can't be had; ad services are not rebuilt here: the call does
// nothing.
package com.torverel.ivorysdk.max

class MAXAdModuleBridgeHelper { companion object { @JvmStatic fun d(helper: MAXAdModuleBridgeHelper?) {} } }
