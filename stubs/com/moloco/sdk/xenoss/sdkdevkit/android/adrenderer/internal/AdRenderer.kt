// Stand-in for the Moloco SDK's ad renderer (the object the SDK's banner and native-ad views are
// given to render an ad with; R8 left DefaultAdRenderer as adrenderer.internal.p0). Moloco's
// renderer is not rebuilt here: it is made and handed on, and renders nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface AdRenderer

class DefaultAdRenderer : AdRenderer
