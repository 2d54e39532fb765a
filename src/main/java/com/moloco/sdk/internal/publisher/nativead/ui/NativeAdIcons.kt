package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

private val smallShape = RoundedCornerShape(5.dp)
private val largeShape = RoundedCornerShape(7.dp)

/**
 * Composable for an ad icon with an optional click callback.
 * Displays an ad icon image with specified dimensions, shape, and an optional onClick action.
 * If [onClick] is `null`, the icon is not clickable.
 *
 * @param modifier Modifier to apply to the ad icon.
 * @param imageUri the ad icon
 * @param shape Shape for the ad icon.
 * @param onClick Optional click callback; when non-null, the icon becomes clickable.
 */
@Composable
private fun clickableAdIcon(modifier: Modifier = Modifier, imageUri: String, shape: RoundedCornerShape, onClick: (() -> Unit)?) {
    // Clipping comes before clickable, so the press indication is drawn inside the rounded shape.
    val adjustedModifier = modifier
        .clip(shape)
        .clickableIfNotNull(onClick)
    // Coil loads the URI string asynchronously as the image model.
    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = adjustedModifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * A 42dp square icon with 5dp corners, clickable only when onClick is non-null.
 */
@Composable
internal fun smallAdIcon(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    clickableAdIcon(
        modifier = modifier.size(42.dp),
        shape = smallShape,
        onClick = onClick,
        imageUri = imageUri
    )

}

/**
 * A 64dp square icon with 7dp corners, clickable only when onClick is non-null.
 */
@Composable
internal fun largeAdIcon(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    clickableAdIcon(
        modifier = modifier.size(64.dp),
        shape = largeShape,
        onClick = onClick,
        imageUri = imageUri
    )
}
