/*
 * Builds a Load use case as an AndroidLoad, resolving its eight dependencies from the
 * ServicesRegistry and casting each result to the type the constructor expects. The registry is
 * held from construction, so every lookup runs at invoke time, and each invoke constructs a new
 * AndroidLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1166(private val registry: ServicesRegistry) : Function0<Load> {
  /**
   * Arguments are positional and must stay in the AndroidLoad constructor's order. The dispatcher
   * is looked up under the name default_dispatcher and the request policy under ad_req, so
   * renaming either key resolves a different registration.
   */
  override operator fun invoke(): Load = AndroidLoad(
    registry.resolveService(ServiceKey("default_dispatcher",
        CoroutineDispatcher::class)) as CoroutineDispatcher, 
    registry.resolveService(ServiceKey("", GetAdRequest::class)) as GetAdRequest,
        
    registry.resolveService(ServiceKey("",
        GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest, 
    registry.resolveService(ServiceKey("ad_req",
        GetRequestPolicy::class)) as GetRequestPolicy,
        
    registry.resolveService(ServiceKey("",
        HandleGatewayAdResponse::class)) as HandleGatewayAdResponse, 
    registry.resolveService(ServiceKey("",
        SessionRepository::class)) as SessionRepository,
        
    registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, 
    registry.resolveService(ServiceKey("",
        AdRepository::class)) as AdRepository,
        
    )
}
