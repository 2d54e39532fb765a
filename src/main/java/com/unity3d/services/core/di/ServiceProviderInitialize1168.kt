/*
 * Produces the GetAsyncHeaderBiddingToken use case as a CommonInitAwaitingGetHeaderBiddingToken.
 * It wires in GetHeaderBiddingToken together with the diagnostic sender, initialization state,
 * initialization awaiting and session services, all pulled from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1168(private val registry: ServicesRegistry) :
    Function0<GetAsyncHeaderBiddingToken> {
  /**
   * The five lookups run in argument order each time invoke is called. Each cast must match the
   * constructor parameter at that position, or the call fails with a ClassCastException before the
   * object is built.
   */
  override operator fun invoke(): GetAsyncHeaderBiddingToken =
      CommonInitAwaitingGetHeaderBiddingToken(
    registry.resolveService(ServiceKey("",
        GetHeaderBiddingToken::class)) as GetHeaderBiddingToken,
        
    registry.resolveService(ServiceKey("",
        SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        
    registry.resolveService(ServiceKey("",
        GetInitializationState::class)) as GetInitializationState, 
    registry.resolveService(ServiceKey("",
        AwaitInitialization::class)) as AwaitInitialization,
        
    registry.resolveService(ServiceKey("",
        SessionRepository::class)) as SessionRepository,
        
    )
}
