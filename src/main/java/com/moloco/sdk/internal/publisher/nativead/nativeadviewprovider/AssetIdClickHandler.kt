/*
 * Adapts an asset-id click handler into a no-argument callback that always passes null as the id.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

internal class AssetIdClickHandler(
    private val onAssetIdClick: (Int?) -> Unit
) : () -> Unit {
    override fun invoke() {
        return onAssetIdClick(null)
    }
}
