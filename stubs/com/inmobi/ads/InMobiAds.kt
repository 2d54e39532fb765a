// Stand-in for the public classes of the InMobi ads SDK (com.inmobi.ads) that the R8-merged
// callback classes of this app name. The SDK is not served by the registry and ad services are not
// rebuilt here: these types carry nothing and their calls do nothing.
package com.inmobi.ads

class AdMetaInfo

class InMobiAdRequestStatus

class InMobiAudio {
    companion object {
        @JvmStatic fun a(audio: InMobiAudio?) {}
    }
}
