/*
 * Holds the data for a VAST native ad. It passes the shared text, icon, rating and CTA assets
 * straight to NativeTemplateBase and adds one field bundling the video view model with its own
 * click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.AssetIdClickHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

/**
 * Template data for VAST native ads.
 */
internal class VastNativeTemplate(
    val vastAd: VastAdHolder,
    title: NativeTemplateBase.TextAsset,
    subtitle: NativeTemplateBase.TextAsset?,
    icon: NativeTemplateBase.ButtonAsset,
    rating: NativeTemplateBase.OptionalTextAsset?,
    cta: NativeTemplateBase.ActionAsset,
    onClick: (() -> Unit)?,
    assetIdClickHandler: AssetIdClickHandler?
) : NativeTemplateBase(
    title,
    subtitle,
    icon,
    rating,
    cta,
    onClick,
    assetIdClickHandler
) {
    /**
     * Pairs the video view model with a click handler kept separate from the template-level
     * onClick. VastNativeMedium reads both fields when it builds the renderer.
     */
    class VastAdHolder (
        val vastAdViewModel: AdViewModel,
        val onClick: (() -> Unit)?
    )
}
