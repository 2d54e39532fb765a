/*
 * Builds the CoroutineTimer as a CommonCoroutineTimer on the dispatcher registered as
 * default_dispatcher. Changing that key name would hand the timer whatever dispatcher is
 * registered under the new name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1176(private val registry: ServicesRegistry) :
    Function0<CoroutineTimer> {
  override operator fun invoke(): CoroutineTimer = CommonCoroutineTimer(
    registry.resolveService(ServiceKey("default_dispatcher",
        CoroutineDispatcher::class)) as CoroutineDispatcher,
        
    )
}
