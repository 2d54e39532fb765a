/*
 * Declared as an object because HandleInvocationsFromAdViewer takes no dependencies. Each invoke
 * constructs a fresh instance without touching any registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal object ServiceProviderInitialize1171 : Function0<HandleInvocationsFromAdViewer> {
  override operator fun invoke(): HandleInvocationsFromAdViewer =
      HandleInvocationsFromAdViewer()
}
