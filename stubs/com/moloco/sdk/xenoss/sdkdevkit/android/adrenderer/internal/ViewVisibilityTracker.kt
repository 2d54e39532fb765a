// Stand-in for the Moloco SDK renderer's view visibility tracker (adrenderer.internal), as the SDK's
// native-ad fragments of this app hand it on (the video template takes it as its LambdaRenderer).
// Moloco's renderer is not rebuilt here: nothing is tracked.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface ViewVisibilityTracker : LambdaRenderer

class DefaultViewVisibilityTracker : ViewVisibilityTracker
