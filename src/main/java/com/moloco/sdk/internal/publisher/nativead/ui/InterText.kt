package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.google.gson.internal.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.TextUnits
import dn.m_2
import io.torverel.weekcal.R
import l0.a4_2
import m2.a0_2
import m2.r_2

/**
 * Top-level, so the font family is built once and shared by every interText call.
 */
private val interFontFamily = r_2(
    m_2.c(arrayOf(b_2.b(R.font.inter_regular)))
)

@Composable
internal fun interText(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = k1.a0_2.h,
    maxLines: Int = 1,
    fontWeight: a0_2? = null,
    fontSize: Long = v2.r_2.c,
    onClick: (() -> Unit)?
) {
    // maxLines defaults to 1 with Ellipsis overflow, so long text is truncated; letter spacing is
    // always 0 sp.
    a4_2.c(
        text = text,
        modifier = modifier.clickableIfNotNull(onClick),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = interFontFamily,
        letterSpacing = TextUnits.sp(0),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
