// Stand-in for the Moloco SDK's ad text composable (publisher.nativead.ui), which the SDK's
// native-ad buttons of this app call but the app does not hold: a material Text, ellipsized.
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
internal fun AdText(
    text: String,
    maxLines: Int,
    fontWeight: FontWeight?,
    fontSize: TextUnit,
    textAlign: TextAlign?,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        fontWeight = fontWeight,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
    )
}
