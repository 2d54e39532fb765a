/*
 * Builds the VAST video variant of the medium native ad by placing a VastRenderer into
 * NativeMedium's content slot. The video sits between the header row and the CTA button, padded to
 * the template's shared horizontal inset. The view model, click handler and visibility tracker
 * come from the caller and the template data.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LambdaRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastEventCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer
import androidx.compose.ui.graphics.Color

/**
 * Vast native ad medium.
 */
@Composable
internal fun VastNativeMedium(
    modifier: Modifier = Modifier,
    data: VastNativeTemplate,
    viewVisibilityTracker: LambdaRenderer
) {
    // The trailing lambda runs in NativeMedium's ColumnScope, which is what makes weight available
    // below.
    NativeMedium(modifier, data) {
        // weight(1f) gives the video the vertical space the header and button leave over. Null is
        // passed for the progress bar, mute, CTA and replay slots and for the countdown color, so
        // no component or color is supplied for them.
        VastRenderer(
            viewModel = data.vastAd.vastAdViewModel,
            modifier = clickableIfNotNull(
                modifier = Modifier
                    .padding(
                        vertical = 6.dp,
                        horizontal = padding.dp
                    )
                    .weight(1f)
                    .fillMaxWidth(1f),
                onClick = data.vastAd.onClick
            ),
            closeIconColor= Color.Black,
            countdownTimerIconColor = null,
            progressBar = null,
            muteButton = null,
            ctaButton = null,
            eventDispatcher = VastEventCallbacks(
                onClick = data.vastAd.onClick,
                onVideoStarted = data.vastAd.onClick,
                onVideoFinished = data.vastAd.onClick
            ),
            replayButton = null,
            viewVisibilityTracker = viewVisibilityTracker,
        )
    }
}
