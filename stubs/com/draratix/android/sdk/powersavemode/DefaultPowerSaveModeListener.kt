// Stand-in for the draratix ad SDK's power-save mode listener, reduced to what this app's copies of
// the SDK's power-save classes use: whether it is registered, the web view it reports to, and the
// device's power-save state (read from PowerManager). The SDK is not served by the registry.
package com.draratix.android.sdk.powersavemode

import android.content.Context
import android.os.PowerManager
import com.draratix.android.sdk.webview.WebViewContainer
import kotlinx.coroutines.CoroutineScope

class DefaultPowerSaveModeListener(
    private val context: Context,
    private val powerManager: PowerManager,
    private val scope: CoroutineScope,
) {
    var isRegistered: Boolean = false
    var presentingWebView: WebViewContainer? = null

    val isInPowerSaveMode: Boolean get() = powerManager.isPowerSaveMode
}
