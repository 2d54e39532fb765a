/*
 * When the listener is registered, points it at this web view, turns its power save flag into an
 * on or off string and sends that to the page on the main thread.
 */
package com.draratix.android.sdk.powersavemode

import kotlinx.coroutines.withContext
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.webview.WebViewContainer
import kotlinx.coroutines.Dispatchers

/** Sends the current power save mode state to the web view as a hyprDevicePowerState event. */
internal class PowerSaveModeEventCoroutine(
    private val listener: DefaultPowerSaveModeListener,
    private val webView: WebViewContainer
) {
    suspend fun send() {
        // With an unregistered listener, presentingWebView stays unchanged and the page gets no
        // event.
        if (!listener.isRegistered) return

        DraraTixLog.d("sending hyprDevicePowerState event...")
        listener.presentingWebView = webView

        val powerSaveModeOnOff = when (listener.isInPowerSaveMode) {
            true -> "low_power_mode_on"
            false -> "low_power_mode_off"
        }

        withContext(Dispatchers.Main) {
            webView.sendEvent("hyprDevicePowerState", powerSaveModeOnOff)
        }
    }
}
