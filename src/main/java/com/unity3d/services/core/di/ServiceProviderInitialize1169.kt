/*
 * Creates the GetAdPlayer use case as a CommonGetAdPlayer on each invoke. It resolves device info,
 * session, ad viewer request, diagnostics, a dispatcher, a coroutine scope and open measurement
 * services from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1169(private val registry: ServicesRegistry) :
    Function0<GetAdPlayer> {
  /**
   * The scope is looked up by the AdPlayerScope key but cast only to CoroutineScope, since that is
   * the parameter type here. The dispatcher comes from the default_dispatcher entry, not from the
   * io_dispatcher or main_dispatcher names used by other providers.
   */
  override operator fun invoke(): GetAdPlayer = CommonGetAdPlayer(
    registry.resolveService(ServiceKey("",
        DeviceInfoRepository::class)) as DeviceInfoRepository,
        
    registry.resolveService(ServiceKey("",
        SessionRepository::class)) as SessionRepository,
        
    registry.resolveService(ServiceKey("",
        ExecuteAdViewerRequest::class)) as ExecuteAdViewerRequest,
        
    registry.resolveService(ServiceKey("",
        SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        
    registry.resolveService(ServiceKey("default_dispatcher",
        CoroutineDispatcher::class)) as CoroutineDispatcher, 
    registry.resolveService(ServiceKey("",
        AdPlayerScope::class)) as CoroutineScope,
        
    registry.resolveService(ServiceKey("",
        OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        
    )
}
