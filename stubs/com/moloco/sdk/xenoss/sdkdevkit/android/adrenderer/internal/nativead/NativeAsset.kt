// Stand-in for an asset of a Moloco native ad response (OpenRTB native: the asset's id in the
// request), as the SDK's native-ad fragments of this app read it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

open class NativeAsset(val assetId: Int?)
