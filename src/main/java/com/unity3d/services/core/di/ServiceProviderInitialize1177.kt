/*
 * Exposes the web view IEventSender by returning SharedInstances.getWebViewEventSender() on every
 * invoke. No registry is needed, so the provider is an object.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal object ServiceProviderInitialize1177 : Function0<IEventSender> {
  override operator fun invoke(): IEventSender = SharedInstances.getWebViewEventSender()
}
