// Stand-in for the Smaato NextGen SDK's video module, reduced to the registrations (private lambda
// bodies in the SDK) that this app's R8-merged consumers call. Not served by the registry; nothing
// is registered.
package com.smaato.sdk.video.framework

import com.smaato.sdk.core.di.DiRegistry

class VideoModuleInterface {
    companion object {
        @JvmStatic fun registerVastDependencies(module: VideoModuleInterface?, registry: DiRegistry?) {}
        @JvmStatic fun registerPlayerDependencies(module: VideoModuleInterface?, registry: DiRegistry?) {}
    }
}
