// Stand-in for the draratix ad SDK's web view container, reduced to the event call this app's copy
// of its power-save class makes. The SDK is not served by the registry and no ad web view runs
// here: sent events are kept in order, for nobody.
package com.draratix.android.sdk.webview

class WebViewContainer {
    val sentEvents: MutableList<Pair<String, String>> = ArrayList()

    fun sendEvent(name: String, value: String) {
        sentEvents.add(name to value)
    }
}
