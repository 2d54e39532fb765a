package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The parts as the medium container (templates/NativeContainerTemplate) calls them: with the
 * template's text styles and the icon's description, and with no click of their own (the
 * container takes the clicks).
 */

@Composable
internal fun smallAdIcon(imageUrl: String, contentDescription: String?) {
    smallAdIcon(imageUri = imageUrl, onClick = null)
}

/** The title: one line in the template's style. */
@Composable
internal fun label(text: String, textStyle: TextStyle) {
    interText(
        text = text,
        color = textStyle.color,
        fontWeight = textStyle.fontWeight,
        fontSize = textStyle.fontSize,
        onClick = null
    )
}

@Composable
internal fun clickableLabel(text: String, textStyle: TextStyle) {
    clickableLabel(text = text, onClick = null)
}

/** The stars keep their own colours; the template's colour is not applied to them. */
@Composable
internal fun PaddedRatingBar(rating: Int, starsNumber: Int, color: Color) {
    PaddedRatingBar(rating = rating, starCount = starsNumber)
}

@Composable
internal fun filledButton(text: String, textStyle: TextStyle) {
    filledButton(text = text, onClick = {})
}

/** The click modifier called as a plain function. */
internal fun clickableIfNotNull(modifier: Modifier, onClick: (() -> Unit)?): Modifier =
    modifier.clickableIfNotNull(onClick)
