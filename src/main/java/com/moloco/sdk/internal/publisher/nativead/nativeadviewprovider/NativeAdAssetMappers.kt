/*
 * Builds template assets from native ad data, each looked up by a fixed key, and returns null when
 * that key has no asset. The title, rating, image and media assets get a click handler only if the
 * source asset has a click action, while the button asset always reports its id when clicked.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBase
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

/**
 * Yields null when the asset has no click action, so the template asset built from it gets a null
 * onClick.
 */
internal fun NativeAsset.toClickAction(onAssetIdClick: (Int?) -> Unit) =
    clickAction?.let { AssetClickAction(this, onAssetIdClick) }

internal fun createButtonAsset(
    nativeAdData: NativeAdData,
    onAssetIdClick: (Int?) -> Unit,
): NativeTemplateBase.ActionAsset? {
    // Unlike the other mappers, the click handler is set without checking the asset's click
    // action.
    val buttonAsset =
        nativeAdData.assetByFieldId[8] ?: return null
    return NativeTemplateBase.ActionAsset(
        text = buttonAsset.text,
        onClick = { onAssetIdClick(buttonAsset.assetId) },
    )
}

internal fun createTitleAsset(
    nativeAdData: NativeAdData,
    onAssetIdClick: (Int?) -> Unit,
): NativeTemplateBase.ButtonAsset? {
    val titleAsset = nativeAdData.titles[0] ?: return null
    return NativeTemplateBase.ButtonAsset(
        text = titleAsset.text,
        onClick = titleAsset.toClickAction(onAssetIdClick),
    )
}

internal fun createRatingAsset(
    nativeAdData: NativeAdData,
    onAssetIdClick: (Int?) -> Unit,
): NativeTemplateBase.OptionalTextAsset? {
    val ratingAsset = nativeAdData.assetByFieldId[7] ?: return null
    val ratingText = ratingAsset.text
    // Text that does not parse as a float falls back to 0f and the asset is still returned; for
    // example "4.5" gives 4.5f and "n/a" gives 0f.
    val rating = ratingText.toFloatOrNull() ?: 0f

    return NativeTemplateBase.OptionalTextAsset(
        text = rating,
        onClick = ratingAsset.toClickAction(onAssetIdClick),
    )
}

internal fun createImageAsset(
    nativeAdData: NativeAdData,
    onAssetIdClick: (Int?) -> Unit,
): NativeTemplateBase.TextAsset? {
    val imageAsset = nativeAdData.assetByFieldId[5] ?: return null
    return NativeTemplateBase.TextAsset(
        text = imageAsset.text,
        onClick = imageAsset.toClickAction(onAssetIdClick),
    )
}

internal fun createMediaAsset(
    nativeAdData: NativeAdData,
    onAssetIdClick: (Int?) -> Unit,
): NativeTemplateBase.TextAsset? {
    val videoAsset =
        nativeAdData.videos[3] ?: return null

    return NativeTemplateBase.TextAsset(
        text = videoAsset.text,
        onClick = videoAsset.toClickAction(onAssetIdClick),
    )
}
