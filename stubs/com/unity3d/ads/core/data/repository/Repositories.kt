// Stand-in for the repository interfaces of the Unity Ads SDK that this app's copies of the SDK's
// service providers name. unity-ads is not served by the registry; ad services are not rebuilt.
package com.unity3d.ads.core.data.repository

interface AdRepository
interface SessionRepository
interface DeviceInfoRepository
interface OpenMeasurementRepository
interface CampaignRepository
