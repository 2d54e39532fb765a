/*
 * Sets the Ktor user agent to the agent string held in the SDK's core config.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.xenoss.sdkdevkit.android.core.SdkDevKitCore
import io.ktor.client.plugins.UserAgent

internal object UserAgentInstaller : (UserAgent.Config) -> Unit {

    override fun invoke(pluginConfig: UserAgent.Config) {
        // Copies the current string, so later core config changes don't reach this setting.
        pluginConfig.agent = SdkDevKitCore.coreConfig.value.userAgent.value
    }
}
