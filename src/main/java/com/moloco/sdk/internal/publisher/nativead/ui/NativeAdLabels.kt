package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.TextUnits
import e2.c_2
import io.torverel.weekcal.R
import k1.c0_2
import m2.a0_2

/**
 * Shared by every clickable label so they match; only stringLabel passes its own color.
 */
private val labelColor = c0_2.c(0xFF505050)
/**
 * Bold variants use labelBoldWeight; all others, including stringLabel, use labelWeight.
 */
private val labelBoldWeight = a0_2.g
private val labelWeight = a0_2.c_4

@Composable
internal fun clickableLabel(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    // Sizes step 10, 12 and 15 sp across the variants; medium and bold differ only in weight.
    interText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = labelWeight,
        fontSize = TextUnits.sp(10),
        onClick = onClick
    )
}

@Composable
internal fun stringLabel(
    modifier: Modifier = Modifier,
) {
    // Text comes from a string resource, and onClick is always null here.
    interText(
        modifier = modifier,
        text = c_2.a(R.string.ads),
        color = c0_2.c(0xFF969696),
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
