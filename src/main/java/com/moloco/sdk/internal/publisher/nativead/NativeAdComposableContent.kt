/*
 * Renders a native video ad in Compose by passing the wrapped ad controller, the renderer and a
 * fixed set of colors, icons, controls and click handlers to AdPlayer. The class is built once
 * with a click callback, a controller and a renderer. After that it is invoked like a composable
 * function, taking a modifier each time it is placed in the UI.
 */
package com.moloco.sdk.internal.publisher.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdUi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LambdaRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdClickHandlers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ControlsContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.adPlayerTopBar
import palette.AdColors
import placement.Placements
import res.Painters

internal class NativeAdComposableContent(
    private val onClick: () -> Unit,
    ad: VastAdController,
    private val renderer: LambdaRenderer,
) {
    /**
     * The controller is stored under its AdController type, and that is the type handed on to
     * AdPlayer.
     */
    private val ad: AdController = ad

    @Composable
    operator fun invoke(modifier: Modifier) {
        // All three click handler slots receive the same onClick, so every click route inside the
        // player ends in the single callback given to the constructor.
        val theme =
            AdClickHandlers(
                onClick,
                onClick,
                onClick,
            )

        AdPlayer(
            ad,
            modifier,
            AdColors.background,
            null,
            adPlayerTopBar(
                alignment = Placements.controls,
                label = null,
                learnMoreContainerColor = AdColors.controlsColor,
                skipLabelIcon = Painters.drawablePainter(R.drawable.mad_skip),
                muteIcon = Painters.drawablePainter(R.drawable.mad_volume),
            ),
            null,
            null,
            null,
            theme,
            null,
            content = ControlsContent(NativeAdUi.controls),
            renderer = renderer,
        )
    }
}
