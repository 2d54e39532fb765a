/*
 * Creates InitializeStateNetworkError with the ISDKDispatchers resolved from the registry. The
 * instance it gets is whatever the registry returns for that type at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1173(private val registry: ServicesRegistry) :
    Function0<InitializeStateNetworkError> {
  override operator fun invoke(): InitializeStateNetworkError = InitializeStateNetworkError(
    registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        
    )
}
