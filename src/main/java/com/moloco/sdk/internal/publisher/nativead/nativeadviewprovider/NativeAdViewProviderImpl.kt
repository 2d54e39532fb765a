/*
 * Builds a native ad view by mapping the ad data to template assets, bundling them into a
 * NativeAdComposable and wrapping that in a ComposeView whose content renders it.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.ui.platform.ComposeView
import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeAdViewProviderImpl : NativeAdViewProvider {
    override fun create(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        nativeAdData: NativeAdData,
        onAssetIdClick: (Int?) -> Unit,
        onAssetClick: (assetId: Int?) -> Unit,
        triggerLoadAdEvent: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onCtaClick: (() -> Unit),
        onImpression: (() -> Unit),
    ): ComposeView? {
        val nativeAdComposable =
            NativeAdComposable(
                headlineAsset = createMediaAsset(nativeAdData, onAssetIdClick) ?: return null,
                iconAsset = createTitleAsset(nativeAdData, onAssetIdClick) ?: return null,
                ctaAsset = createButtonAsset(nativeAdData, onAssetIdClick) ?: return null,
                bodyAsset = createImageAsset(nativeAdData, onAssetIdClick),
                ratingAsset = createRatingAsset(nativeAdData, onAssetIdClick),
                onCtaClick = if (triggerLoadAdEvent) onCtaClick else null,
                onAssetIdClick = AssetIdClickHandler(onAssetIdClick),
            )
        return ComposeViewFactory.createComposeView(
            context = context,
            content = { modifier -> nativeAdComposable(modifier) },
        )
    }

    override fun destroy() {
    }
}
