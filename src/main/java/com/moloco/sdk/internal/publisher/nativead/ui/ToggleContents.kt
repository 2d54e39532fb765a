/*
 * Supplies the play/pause control placed at the bottom-start corner of a Box, crossfading between
 * two icons whenever the checked flag changes.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlIconButton

/**
 * The lambda receives the checked state and the click callback, and needs its BoxScope receiver
 * for align. When checked is true the first resource ID is shown, otherwise the second.
 */
internal val toggleContent: @Composable BoxScope.(Boolean, () -> Unit) -> Unit = { checked, onClick ->
    val modifier = Modifier
        .align(Alignment.BottomStart)
        .padding(4.dp)
    Crossfade(
        targetState = checked,
        modifier = modifier
    ) { playing ->
        ControlIconButton(
            painter = painterResource(if (playing) 2131231441 else 2131231442),
            onClick = onClick,
            contentDescription = "play/pause",
            tint = Color.White
        )
    }
}
