// Stand-in for the Unity Ads SDK's web view event sender. unity-ads is not served by the registry
// and there is no ad web view here: the sender sends nothing.
package com.unity3d.services.core.webview.bridge

interface IEventSender

object SharedInstances {
    private val sender = object : IEventSender {}

    @JvmStatic fun getWebViewEventSender(): IEventSender = sender
}
