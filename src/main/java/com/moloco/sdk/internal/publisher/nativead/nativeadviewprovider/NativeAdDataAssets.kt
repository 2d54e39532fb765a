/*
 * Lets the native ad build its template assets by calling one-argument extensions on its data. The
 * create functions forward to the two-argument mappers of the same name, with the data as the
 * first argument. createTextAsset and toTextAsset build their assets directly, each pairing an
 * asset's text with a click action made from the callback, which takes a nullable id.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBase
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

/*
 * The asset mappers as the native ad (NativeAdImpl) calls them, on the ad's data.
 */

internal fun NativeAdData.createButtonAsset(onAssetIdClick: (Int?) -> Unit) = createButtonAsset(this, onAssetIdClick)

internal fun NativeAdData.createTitleAsset(onAssetIdClick: (Int?) -> Unit) = createTitleAsset(this, onAssetIdClick)

internal fun NativeAdData.createRatingAsset(onAssetIdClick: (Int?) -> Unit) = createRatingAsset(this, onAssetIdClick)

internal fun NativeAdData.createImageAsset(onAssetIdClick: (Int?) -> Unit) = createImageAsset(this, onAssetIdClick)

internal fun NativeAdData.createMediaAsset(onAssetIdClick: (Int?) -> Unit) = createMediaAsset(this, onAssetIdClick)

/** The main image (asset id 1), kept with the icon (id 0, createTitleAsset). */
internal fun NativeAdData.createTextAsset(onAssetIdClick: (Int?) -> Unit): NativeTemplateBase.ButtonAsset? {
    // No title at key 1 makes the result null, so the caller gets no asset rather than one with
    // empty text.
    val imageAsset = titles[1] ?: return null
    return NativeTemplateBase.ButtonAsset(
        text = imageAsset.text,
        onClick = imageAsset.toClickAction(onAssetIdClick),
    )
}

internal fun NativeAsset.toTextAsset(onAssetIdClick: (Int?) -> Unit): NativeTemplateBase.TextAsset =
    NativeTemplateBase.TextAsset(text, toClickAction(onAssetIdClick))
