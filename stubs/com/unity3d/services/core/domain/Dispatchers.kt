// Stand-in for the Unity Ads SDK's dispatcher set, as this app's copies of its service providers
// name it. unity-ads is not served by the registry.
package com.unity3d.services.core.domain

interface ISDKDispatchers
