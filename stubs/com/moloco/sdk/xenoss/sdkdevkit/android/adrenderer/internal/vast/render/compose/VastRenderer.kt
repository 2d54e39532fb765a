// Stand-in for the Moloco SDK's VAST video renderer composable and its event callbacks
// (vast.render.compose), as the SDK's native video template of this app calls them. Moloco's VAST
// renderer is not rebuilt here: no video plays, so the area stays empty and no event fires.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LambdaRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

class VastEventCallbacks(
    val onClick: (() -> Unit)?,
    val onVideoStarted: (() -> Unit)?,
    val onVideoFinished: (() -> Unit)?,
)

@Composable
fun VastRenderer(
    viewModel: AdViewModel,
    modifier: Modifier,
    closeIconColor: Color,
    countdownTimerIconColor: Color?,
    progressBar: (@Composable () -> Unit)?,
    muteButton: (@Composable () -> Unit)?,
    ctaButton: (@Composable () -> Unit)?,
    eventDispatcher: VastEventCallbacks,
    replayButton: (@Composable () -> Unit)?,
    viewVisibilityTracker: LambdaRenderer,
) {
    Box(modifier)
}
