/*
 * Supplies LegacyLoadUseCase, which receives the Load use case from the registry. It also receives
 * the diagnostic sender, initialization state and awaiting, the session and ad repositories, and
 * the dispatcher registered as main_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1172(private val registry: ServicesRegistry) :
    Function0<LegacyLoadUseCase> {
  /**
   * Unlike AndroidLoad, which is handed default_dispatcher, this use case is given
   * main_dispatcher. Changing that key changes which dispatcher the legacy path gets, and the
   * seven arguments must stay in constructor order.
   */
  override operator fun invoke(): LegacyLoadUseCase = LegacyLoadUseCase(
    registry.resolveService(ServiceKey("main_dispatcher",
        CoroutineDispatcher::class)) as CoroutineDispatcher, 
    registry.resolveService(ServiceKey("", Load::class)) as Load,
    registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        
    registry.resolveService(ServiceKey("",
        GetInitializationState::class)) as GetInitializationState, 
    registry.resolveService(ServiceKey("",
        AwaitInitialization::class)) as AwaitInitialization,
        
    registry.resolveService(ServiceKey("",
        SessionRepository::class)) as SessionRepository,
        
    registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
    )
}
