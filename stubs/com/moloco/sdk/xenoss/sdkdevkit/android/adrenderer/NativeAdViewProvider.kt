// Stand-in for the Moloco SDK's native ad view provider (adrenderer.NativeAdViewProvider), which
// the SDK's renderer asks for the ad's view. The SDK's native-ad fragments of this app implement it
// in two shapes (create from the ad's data; createNativeAdView from prepared assets); each answers
// no view for the shape it does not implement. Moloco's renderer is not rebuilt here: nothing calls
// them.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

interface NativeAdViewProvider {
    fun create(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        nativeAdData: NativeAdData,
        onAssetIdClick: (Int?) -> Unit,
        onAssetClick: (assetId: Int?) -> Unit,
        triggerLoadAdEvent: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onCtaClick: (() -> Unit),
        onImpression: (() -> Unit),
    ): ComposeView? = null

    fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (Int) -> Unit,
        onVastStateChanged: (Boolean) -> Unit,
        showPrivacyIcon: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, Int) -> Unit
    ): ComposeView? = null

    fun destroy()
}
