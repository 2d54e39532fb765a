/*
 * Defines preset text labels for native ad layouts, each a thin call to interText that fixes
 * color, weight and size and passes the caller's modifier and click handler through. The presets
 * differ in size (8, 10, 12 or 15 sp) and weight (Medium or Bold). stringLabel alone takes no text
 * or handler and uses its own color.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.TextUnits
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Gray shared by every clickable preset; stringLabel uses a lighter gray of its own.
 */
private val labelColor = Color(0xFF505050)
private val labelBoldWeight = FontWeight.Bold
private val labelWeight = FontWeight.Medium

/**
 * Smallest clickable preset, at 10 sp Medium.
 */
@Composable
internal fun clickableLabel(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    interText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = labelWeight,
        fontSize = TextUnits.sp(10),
        onClick = onClick
    )
}

/**
 * Shows the localized ads string resource at 8 sp and passes a null onClick, so this label never
 * gets a click handler.
 */
@Composable
internal fun stringLabel(
    modifier: Modifier = Modifier,
) {
    interText(
        modifier = modifier,
        text = stringResource(R.string.ads),
        color = Color(0xFF969696),
        fontWeight = labelWeight,
        fontSize = TextUnits.sp(8),
        onClick = null
    )
}

@Composable
internal fun clickableMediumLabel(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    interText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = labelWeight,
        fontSize = TextUnits.sp(12),
        onClick = onClick
    )
}

/**
 * Same 12 sp size as clickableMediumLabel, differing only in its Bold weight.
 */
@Composable
internal fun clickableBoldLabel(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    interText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = labelBoldWeight,
        fontSize = TextUnits.sp(12),
        onClick = onClick
    )
}

/**
 * Largest preset, at 15 sp Bold.
 */
@Composable
internal fun clickableLargeBoldLabel(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    interText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = labelBoldWeight,
        fontSize = TextUnits.sp(15),
        onClick = onClick
    )
}
