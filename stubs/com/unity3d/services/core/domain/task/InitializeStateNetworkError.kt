// Stand-in for the Unity Ads SDK's network-error initialisation task. unity-ads is not served by the
// registry; the task holds its dispatchers and does nothing.
package com.unity3d.services.core.domain.task

import com.unity3d.services.core.domain.ISDKDispatchers

class InitializeStateNetworkError(val dispatchers: ISDKDispatchers)
