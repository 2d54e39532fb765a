// Stand-in for the use cases of the Unity Ads SDK (com.unity3d.ads.core.domain) that this app's
// copies of the SDK's service providers build, with the constructors they call. unity-ads is not
// served by the registry and ad services are not rebuilt here: the use cases hold their
// dependencies and do nothing.
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * In this stub, Load and the other interfaces here declare no members, and the classes only keep
 * their constructor arguments. In the Unity Ads SDK these use cases are called to do their work,
 * such as loading an ad, so nothing built from them here loads or sends anything.
 */
interface Load
interface AwaitInitialization
interface GetAsyncHeaderBiddingToken
interface GetHeaderBiddingToken
interface GetInitializationState
interface SendDiagnosticEvent
interface GetAdPlayer
interface ExecuteAdViewerRequest
interface GetAdRequest
interface GetAdPlayerConfigRequest
interface GetRequestPolicy
interface HandleGatewayAdResponse
interface AndroidGetWebViewContainerUseCase
interface GetLatestWebViewConfiguration
interface GetWebViewBridgeUseCase

class HandleInvocationsFromAdViewer

class AndroidLoad(
    val defaultDispatcher: CoroutineDispatcher,
    val getAdRequest: GetAdRequest,
    val getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse,
    val sessionRepository: SessionRepository,
    val gatewayClient: GatewayClient,
    val adRepository: AdRepository,
) : Load

class CommonAwaitInitialization(val sessionRepository: SessionRepository) : AwaitInitialization

class CommonInitAwaitingGetHeaderBiddingToken(
    val getHeaderBiddingToken: GetHeaderBiddingToken,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getInitializationState: GetInitializationState,
    val awaitInitialization: AwaitInitialization,
    val sessionRepository: SessionRepository,
) : GetAsyncHeaderBiddingToken

class CommonGetAdPlayer(
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val executeAdViewerRequest: ExecuteAdViewerRequest,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
    val openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer

class AndroidHandleGatewayAdResponse(
    val adRepository: AdRepository,
    val getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    val getWebViewBridge: GetWebViewBridgeUseCase,
    val deviceInfoRepository: DeviceInfoRepository,
    val handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    val campaignRepository: CampaignRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getOperativeEventApi: GetOperativeEventApi,
    val getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
    val adPlayerScope: AdPlayerScope,
    val getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse

class LegacyLoadUseCase(
    val dispatcher: CoroutineDispatcher,
    val load: Load,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getInitializationState: GetInitializationState,
    val awaitInitialization: AwaitInitialization,
    val sessionRepository: SessionRepository,
    val adRepository: AdRepository,
)
