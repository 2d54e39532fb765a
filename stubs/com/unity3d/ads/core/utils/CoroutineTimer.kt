// Stand-in for the Unity Ads SDK's coroutine timer, as this app's copies of its service providers
// build it. unity-ads is not served by the registry.
package com.unity3d.ads.core.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineTimer

class CommonCoroutineTimer(val dispatcher: CoroutineDispatcher) : CoroutineTimer
