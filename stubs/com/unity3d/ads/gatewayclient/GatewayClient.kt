// Stand-in for the Unity Ads SDK's gateway client interface. unity-ads is not served by the registry.
package com.unity3d.ads.gatewayclient

interface GatewayClient
