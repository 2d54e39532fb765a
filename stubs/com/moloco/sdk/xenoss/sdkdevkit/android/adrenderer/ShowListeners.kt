// Stand-in for the Moloco SDK's ad show listeners (VAST and native), as the SDK's native-ad
// fragments of this app name them. Ad services are not rebuilt here: nothing calls them.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface VastAdShowListener

interface NativeAdShowListener
