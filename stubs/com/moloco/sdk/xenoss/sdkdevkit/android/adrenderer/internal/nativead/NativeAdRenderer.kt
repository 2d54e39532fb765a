// Stand-in for the Moloco SDK's native ad renderer (adrenderer.internal.nativead), which the SDK's
// native banner of this app makes from a bid. Moloco's renderer is not rebuilt here: it keeps what
// it is given and renders nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

class NativeAdRenderer(
    val context: Context,
    val customUserEventBuilderService: CustomUserEventBuilderService,
    val adm: String,
    val viewProvider: NativeAdViewProvider,
    val viewVisibilityTracker: ViewVisibilityTracker,
    val externalLinkHandler: ExternalLinkHandler,
    val persistentHttpRequest: PersistentHttpRequest,
    val impressionTrackingUrlTransformer: (String) -> String,
)
