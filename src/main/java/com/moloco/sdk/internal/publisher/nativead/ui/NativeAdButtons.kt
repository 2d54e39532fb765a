/*
 * Builds the two ad call-to-action buttons, a full-width filled one and a fixed-size compact one,
 * over a shared Material Button wrapper. Each variant only fixes its size, corner shape and font
 * size, then delegates to buttonWithText, which adds the common background color, white content,
 * padding and a single-line semibold label.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.buttonBackgroundColor
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.fontSizeOf

/**
 * Rounded 3 dp corners, used only by compactButton.
 */
private val cardShape = RoundedCornerShape(3.dp)

@Composable
internal fun filledButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // The caller's modifier comes first, then full width and a fixed 33 dp height.
    val adjustedModifier = modifier
        .fillMaxWidth(1f)
        .height(33.dp)

    // Passes square corners from buttonTextStyle and the fontSizeOf(12) size from buttonTextSize.
    buttonWithText(
        modifier = adjustedModifier,
        shape = buttonTextStyle,
        color = buttonTextSize,
        text = text,
        onClick = onClick
    )
}

@Composable
internal fun compactButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // Fixed at 94 by 30 dp whatever the label length.
    val adjustedModifier = modifier
        .size(94.dp, 30.dp)

    // Passes the rounded cardShape and the fontSizeOf(10) size held in horizontalPadding as the
    // label size.
    buttonWithText(
        modifier = adjustedModifier,
        shape = cardShape,
        color = horizontalPadding,
        text = text,
        onClick = onClick
    )
}

/**
 * Composable for an ad button.
 */
@Composable
private fun buttonWithText(
    modifier: Modifier = Modifier,
    shape: Shape,
    color: TextUnit,
    text: String,
    onClick: () -> Unit
) {
    // The color parameter is the label font size, forwarded to AdText; both variants share the
    // same background and content colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = Color.White
        ),
        contentPadding = buttonPadding
    ) {
        // Single-line text with the given font size
        AdText(
            text = text,
            maxLines = 1,
            fontWeight = FontWeight.SemiBold,
            fontSize = color,
            textAlign = null
        )
    }
}

private val horizontalPadding = fontSizeOf(10)
private val buttonTextStyle = RectangleShape
private val buttonTextSize = fontSizeOf(12)
private val buttonPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)
