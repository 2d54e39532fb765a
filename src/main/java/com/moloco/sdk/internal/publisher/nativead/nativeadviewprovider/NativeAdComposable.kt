/*
 * Stores a fixed set of template assets and click callbacks. When invoked as a composable, it
 * builds a NativeTemplateBase from them and renders it through TemplateContent. The headline, icon
 * and call-to-action assets are required, while the body, rating and call-to-action callback may
 * be null.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBase
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateContent

internal class NativeAdComposable(
    private val headlineAsset: NativeTemplateBase.TextAsset,
    private val bodyAsset: NativeTemplateBase.TextAsset?,
    private val iconAsset: NativeTemplateBase.ButtonAsset,
    private val ratingAsset: NativeTemplateBase.OptionalTextAsset?,
    private val ctaAsset: NativeTemplateBase.ActionAsset,
    private val onCtaClick: (() -> Unit)?,
    private val onAssetIdClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // A new NativeTemplateBase is constructed from the same stored values each time this
        // composable body runs.
        TemplateContent(
            modifier = modifier,
            content =
                NativeTemplateBase(
                    headlineAsset = this.headlineAsset,
                    bodyAsset = this.bodyAsset,
                    iconAsset = this.iconAsset,
                    ratingAsset = this.ratingAsset,
                    ctaAsset = this.ctaAsset,
                    onCtaClick = this.onCtaClick,
                    onAssetIdClick = this.onAssetIdClick,
                ),
        )
    }
}
