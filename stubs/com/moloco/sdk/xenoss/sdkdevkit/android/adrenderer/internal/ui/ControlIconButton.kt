// Stand-in for the Moloco SDK renderer's control button (adrenderer.internal.ui), as the SDK's
// native-ad fragments of this app call it: a material icon button showing the given painter.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ControlIconButton(
    painter: Painter,
    onClick: () -> Unit,
    contentDescription: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painter, contentDescription = contentDescription, tint = tint)
    }
}
