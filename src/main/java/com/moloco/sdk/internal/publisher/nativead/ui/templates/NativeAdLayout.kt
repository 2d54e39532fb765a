package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.stringLabel
import com.moloco.sdk.internal.publisher.nativead.ui.PrivacyIcon
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull

internal val backgroundColor: Color = Color.White

/**
 * Creates Native Ad Container with an optional header row followed by the template content.
 * The header row holds the adLabel and the privacy button.
 * @param: showLabel defines if adLabel should be added.
 * @param: onPrivacyClick defines if the Ad should contain Privacy Button, if not set - Privacy Button won't be added.
 * @param: onClick defines Click Action performed on the whole Ad Layout, if not set - click action won't be added.
 * @param: content receives whether the header row was added.
 */
@Composable
internal fun AdContainer(
    modifier: Modifier = Modifier,
    showLabel: Boolean,
    onPrivacyClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.(isMedia: Boolean) -> Unit,
) {
    // IntrinsicSize.Max sizes the column to its children's largest intrinsic height, giving
    // weighted children in content a bounded height to share.
    Column(
        modifier = modifier
            .background(color = backgroundColor, shape = RectangleShape)
            .clickableIfNotNull(onClick)
            .height(IntrinsicSize.Max),
    ) {
        // The header row is added only when it has something to show; content gets the same flag
        // so it can lay out with or without the header.
        val isMedia = showLabel || (onPrivacyClick != null)
        if (isMedia) {
            Row(
                modifier = Modifier.height(20.dp),
            ) {
                if (showLabel) {
                    stringLabel(Modifier.padding(start = 1.dp, top = 1.dp))
                }
                if (onPrivacyClick != null) {
                    // The spacer exists only with the privacy icon, so a label on its own stays at
                    // the start, while the icon always ends up at the far end of the row, with or
                    // without a label.
                    Spacer(Modifier.weight(1f)) // Pushes the icon to the end
                    PrivacyIcon(onClick = onPrivacyClick)
                }
            }
        }
        // Template-specific content
        content(isMedia)
    }
}
