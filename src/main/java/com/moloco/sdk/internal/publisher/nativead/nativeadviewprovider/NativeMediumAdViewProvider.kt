/*
 * Builds the Compose view for the medium native template from prepared native assets. The title,
 * media image, body and CTA must all be present, or no view is made. Icon and rating are optional.
 * The privacy callback is included only when requested. The provider keeps no state between calls,
 * so destroy has nothing to release.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.templates.MainImageTemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeMediumAdViewProvider : NativeAdViewProvider {

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (Int) -> Unit,
        onVastStateChanged: (Boolean) -> Unit,
        showPrivacyIcon: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, Int) -> Unit
    ): ComposeView? {
        // Required assets are checked in this order: title, media, body, CTA. The first one that
        // is absent ends the call with null, so the caller gets no view rather than a partly
        // filled template.
        val titleAsset = NativeTextAssetMapper.createTextAsset(assets, onAssetClick) ?: return null // title
        val mediaAsset = assets.mediaImageAsset(onAssetClick) ?: return null
        val bodyAsset = assets.bodyTextAsset(onAssetClick) ?: return null
        val ctaAsset = assets.ctaButtonAsset(onAssetClick) ?: return null // CTA button
        // Icon and rating may be null and are passed to the template as they are.
        val iconAsset = assets.iconImageAsset(onAssetClick) // optional
        val ratingAsset = assets.ratingAsset(onAssetClick) // optional rating asset
        // When showPrivacyIcon is false, the template gets null instead of onPrivacyClick.
        val privacyIconOnClick = if (showPrivacyIcon) onPrivacyClick else null

        val onTemplateAssetClick = AssetIdClickHandler(onAssetClick)

        // The lambda receives the fill-max-size modifier from ComposeViewFactory as it and passes
        // it to the template as its modifier.
        var result = ComposeViewFactory.createComposeView(context) {
            NativeMediumTemplate(
                it,
                MainImageTemplateData(
                    mediaAsset,
                    titleAsset,
                    bodyAsset,
                    iconAsset,
                    ratingAsset,
                    ctaAsset,
                    privacyIconOnClick,
                    onTemplateAssetClick
                )
            )
        }

        return result
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    override fun destroy() {
    }
}
