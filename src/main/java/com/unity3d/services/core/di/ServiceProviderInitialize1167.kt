/*
 * Supplies AwaitInitialization as a CommonAwaitInitialization built around the SessionRepository
 * resolved from the registry on each invoke. A registry entry of the wrong type fails the cast
 * with a ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1167(private val registry: ServicesRegistry) :
    Function0<AwaitInitialization> {
  override operator fun invoke(): AwaitInitialization = CommonAwaitInitialization(
    registry.resolveService(ServiceKey("",
        SessionRepository::class)) as SessionRepository,
        
    )
}
