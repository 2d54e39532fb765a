// Stand-in for the Moloco SDK dev kit core, reduced to the configured user agent that this app's
// copy of its user-agent block reads: the system's HTTP agent.
package com.moloco.sdk.xenoss.sdkdevkit.android.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SdkDevKitCore {
    class CoreConfig(val userAgent: Lazy<String>)

    val coreConfig: StateFlow<CoreConfig> = MutableStateFlow(CoreConfig(lazy { System.getProperty("http.agent") ?: "" }))
}
