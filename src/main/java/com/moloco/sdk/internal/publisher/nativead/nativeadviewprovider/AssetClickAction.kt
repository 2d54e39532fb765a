/*
 * Wraps one native asset as a no-argument callback that reports that asset's id to the given click
 * handler when invoked.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

internal class AssetClickAction(
    private val asset: NativeAsset,
    private val onAssetIdClick: (Int?) -> Unit
) : () -> Unit {
    override fun invoke() {
        return onAssetIdClick(asset.assetId)
    }
}
