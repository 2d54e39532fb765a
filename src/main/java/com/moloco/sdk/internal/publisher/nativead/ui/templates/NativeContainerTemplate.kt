/*
 * Lays out a medium native ad: a header row with icon, title, optional subtitle and optional
 * rating, then a caller-supplied content slot, then a CTA button. It is all inside
 * NativeContainer, whose lambda supplies isCompactLayout to decide the row's top padding. The
 * content lambda runs with a ColumnScope receiver, so callers can use column modifiers such as
 * weight to size the slot between header and button.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.PaddedRatingBar
import com.moloco.sdk.internal.publisher.nativead.ui.clickableLabel
import com.moloco.sdk.internal.publisher.nativead.ui.filledButton
import com.moloco.sdk.internal.publisher.nativead.ui.label
import com.moloco.sdk.internal.publisher.nativead.ui.smallAdIcon

/**
 * Horizontal padding of the native ad templates, in dp.
 */
val padding = 19f

/**
 * Medium native ad layout: icon, title, subtitle and rating in a row,
 * followed by the given content and a CTA button.
 */
@Composable
fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeTemplateBase,
    content: @Composable ColumnScope.() -> Unit
) {
    // The same null check that decides whether the subtitle is drawn is handed to the container,
    // so the container and the column below agree on whether a subtitle exists.
    val isSubtitleVisible = data.subtitle != null
    // Click and asset-click handlers come from the template data and are passed through unchanged,
    // so the container, not the individual labels here, receives them.
    NativeContainer(
        modifier = modifier,
        isSubtitleVisible = isSubtitleVisible,
        onClick = data.onClick,
        assetIdClickHandler = data.assetIdClickHandler,
    ) { isCompactLayout ->
        // No top padding when compact layout is true
        Row(
            modifier = Modifier.padding(
                start = padding.dp,
                top = if (isCompactLayout) 0.dp else 16.dp,
                end = padding.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes first in the row, and the text column below is pushed 8 dp to its
            // right by its start padding.
            smallAdIcon(
                imageUrl = data.icon.url,
                contentDescription = data.icon.description,
            )

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                label(
                    text = data.title.text,
                    textStyle = data.title.style,
                )

                // With no subtitle, the title sits directly above the rating or the end of the
                // column.
                data.subtitle?.let {
                    clickableLabel(
                        text = it.text,
                        textStyle = it.style,
                    )
                }

                data.rating?.let {
                    // The rating value is converted with toInt before being drawn, and the bar
                    // always uses five stars regardless of the value.
                    PaddedRatingBar(
                        rating = it.value.toInt(),
                        starsNumber = 5,
                        color = it.color,
                    )
                }
            }
        }

        // The slot goes between the header row and the button, so anything the caller draws
        // appears in that order.
        content()

        // The CTA button is always drawn, because cta is read without a null check.
        filledButton(
            text = data.cta.text,
            textStyle = data.cta.style
        )
    }
}
