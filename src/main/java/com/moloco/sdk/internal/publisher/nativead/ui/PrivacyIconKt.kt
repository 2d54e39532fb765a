/*
 * Draws the privacy drawable as a 20 dp icon that runs the given onClick and keeps the drawable's
 * own colors.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.torverel.weekcal.R
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.ui.unit.dp

@Composable
internal fun PrivacyIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The local name shadows the parameter. The size is applied before the click modifier, so the
    // clickable area is the 20 dp box.
    val modifier = modifier.size(20.dp)
        .clickableIfNotNull(onClick)

    Icon(
        painter = painterResource(R.drawable.ic_privacy),
        contentDescription = "privacy",
        modifier = modifier,
        tint = Color.Unspecified
    )
}
