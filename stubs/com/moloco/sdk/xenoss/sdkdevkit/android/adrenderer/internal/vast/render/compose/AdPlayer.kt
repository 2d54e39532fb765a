// Stand-in for the Moloco SDK's VAST ad player composables (vast.render.compose): the player, its
// top bar, its click handlers and its overlay controls, as the SDK's native video content of this
// app calls them. Moloco's VAST renderer is not rebuilt here: no video plays, so the player draws
// its background and, over it, the overlay controls (paused) and the top bar's icons.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LambdaRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController

class AdClickHandlers(
    val onClick: () -> Unit,
    val onLearnMoreClick: () -> Unit,
    val onIconClick: () -> Unit,
)

class AdPlayerTopBar(
    val alignment: Alignment,
    val label: String?,
    val learnMoreContainerColor: Color,
    val skipLabelIcon: Painter,
    val muteIcon: Painter,
)

fun adPlayerTopBar(
    alignment: Alignment,
    label: String?,
    learnMoreContainerColor: Color,
    skipLabelIcon: Painter,
    muteIcon: Painter,
): AdPlayerTopBar = AdPlayerTopBar(alignment, label, learnMoreContainerColor, skipLabelIcon, muteIcon)

/** Overlay controls: drawn with whether the video plays and a play/pause click. */
class ControlsContent(val controls: @Composable BoxScope.(Boolean, () -> Unit) -> Unit)

@Composable
fun AdPlayer(
    ad: AdController,
    modifier: Modifier,
    backgroundColor: Color,
    progressBar: (@Composable () -> Unit)?,
    topBar: AdPlayerTopBar?,
    countdown: (@Composable () -> Unit)?,
    ctaButton: (@Composable () -> Unit)?,
    replayButton: (@Composable () -> Unit)?,
    clickHandlers: AdClickHandlers,
    closeButton: (@Composable () -> Unit)?,
    content: ControlsContent,
    renderer: LambdaRenderer,
) {
    Box(modifier.background(backgroundColor)) {
        content.controls(this, false) {}
        topBar?.let { bar ->
            Row(Modifier.align(bar.alignment)) {
                Icon(bar.skipLabelIcon, contentDescription = "skip", tint = bar.learnMoreContainerColor)
                Icon(bar.muteIcon, contentDescription = "mute", tint = bar.learnMoreContainerColor)
            }
        }
    }
}
