package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBase
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets

/*
 * Template assets from the prepared assets, by the ids of NativeAdRequirements: main image 1,
 * icon 0; data 6 (description), 7 (rating), 8 (CTA text). Each asset with a click action reports
 * its own id when clicked.
 */

internal fun PreparedNativeAssets.mediaImageAsset(onAssetClick: (Int) -> Unit): NativeTemplateBase.ButtonAsset? =
    images[1]?.run { NativeTemplateBase.ButtonAsset(text, toClickAction(onAssetClick)) }

/** Optional: without an icon the template gets an icon with no image. */
internal fun PreparedNativeAssets.iconImageAsset(onAssetClick: (Int) -> Unit): NativeTemplateBase.ButtonAsset =
    images[0]?.run { NativeTemplateBase.ButtonAsset(text, toClickAction(onAssetClick)) }
        ?: NativeTemplateBase.ButtonAsset("", null)

internal fun PreparedNativeAssets.bodyTextAsset(onAssetClick: (Int) -> Unit): NativeTemplateBase.TextAsset? =
    data[6]?.run { NativeTemplateBase.TextAsset(text, toClickAction(onAssetClick)) }

/** Text that is no number gives no rating. */
internal fun PreparedNativeAssets.ratingAsset(onAssetClick: (Int) -> Unit): NativeTemplateBase.OptionalTextAsset? =
    data[7]?.let { asset ->
        asset.text.toFloatOrNull()?.let { NativeTemplateBase.OptionalTextAsset(it, asset.toClickAction(onAssetClick)) }
    }

/** The CTA always reports its id when clicked, with or without a click action. */
internal fun PreparedNativeAssets.ctaButtonAsset(onAssetClick: (Int) -> Unit): NativeTemplateBase.ActionAsset? =
    data[8]?.let { asset ->
        NativeTemplateBase.ActionAsset(asset.text) { asset.assetId?.let(onAssetClick) }
    }
