// Stand-in for the draratix ad SDK's network controller type. The SDK is not served by the registry
// and ad services are not rebuilt here: it sends nothing.
package com.draratix.android.sdk.network

interface NetworkController
