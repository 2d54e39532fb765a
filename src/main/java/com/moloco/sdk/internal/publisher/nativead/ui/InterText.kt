/*
 * Renders text in the Inter regular font by wrapping Material Text with fixed letter spacing and
 * ellipsis overflow. Callers choose the color, weight, size, line limit and an optional click
 * handler, which goes to clickableIfNotNull.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.Font
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.TextUnits
import androidx.compose.ui.text.font.FontFamily
import io.torverel.weekcal.R
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Built once at file level so every call reuses one family. The family lists only the regular font
 * resource.
 */
private val interFontFamily = FontFamily(
    listOf(Font(R.font.inter_regular))
)

@Composable
internal fun interText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)?
) {
    // Text beyond maxLines ends in an ellipsis, so with the default of 1 a long label is cut to a
    // single line.
    Text(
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
