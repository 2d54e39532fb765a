// Stand-in for the Moloco SDK renderer's visibility renderer (adrenderer.internal.LambdaRenderer), as
// the SDK's native video template of this app takes it. Moloco's renderer is not rebuilt here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface LambdaRenderer
