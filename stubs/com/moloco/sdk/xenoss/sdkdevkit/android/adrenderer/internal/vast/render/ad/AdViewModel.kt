// Stand-in for the Moloco SDK's VAST ad view model (the state of a playing video ad), as the SDK's
// native-ad fragments of this app name it. Moloco's VAST renderer is not rebuilt here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface AdViewModel
