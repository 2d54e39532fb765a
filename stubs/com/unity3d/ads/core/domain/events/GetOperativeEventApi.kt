// Stand-in for the Unity Ads SDK's operative event API use case. unity-ads is not served by the
// registry.
package com.unity3d.ads.core.domain.events

interface GetOperativeEventApi
