package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets

/**
 * Maps prepared native assets to template text assets.
 */
internal object NativeTextAssetMapper {

    /**
     * Maps the title asset with id 1 of the prepared native assets to a [TemplateAsset.Text].
     *
     * @param assets The prepared native assets containing the title asset.
     * @param onAssetIdClick Callback to handle asset ID clicks.
     * @return A [TemplateAsset.Text] object if the asset is found, otherwise null.
     */
    internal fun createTextAsset(
        assets: PreparedNativeAssets,
        onAssetIdClick: (Int) -> Unit,
    ): TemplateAsset.Text? {
        // The title is looked up by asset id 1. A missing entry yields null, which callers treat
        // as a missing required asset.
        return assets.titles[1]
            ?.run {
                TemplateAsset.Text(
                    text,
                    toClickAction(onAssetIdClick)
                )
            }
    }
}
