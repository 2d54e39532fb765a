/*
 * Renders the medium native template as one main image inside NativeContainer, taken from
 * MainImageTemplateData, with its height left to the caller's modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull

/**
 * Medium is just a container with the image - height has to be changed with modifiers
 */
@Composable
internal fun NativeMediumTemplate(modifier: Modifier = Modifier, data: MainImageTemplateData) {
    NativeContainer(modifier, data) {
        with(data) {
            // The image scales to fit without cropping, spans the full width and takes weight 1 of
            // the free space. It keeps mainImageEndPadding at its end and gets mainImage.onClick
            // for taps.
            AsyncImage(
                model = mainImage.image,
                contentDescription = "main image",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(end = mainImageEndPadding)
                    .weight(1f)
                    .fillMaxWidth()
                    .clickableIfNotNull(mainImage.onClick),
            )
        }
    }
}
