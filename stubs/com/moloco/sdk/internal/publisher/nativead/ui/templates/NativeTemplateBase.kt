// Stand-in for the Moloco SDK's native-ad template model and the template composables that the
// SDK's native-ad fragments of this app call (names as the SDK gives them). Moloco's renderer is
// not rebuilt here: the assets are plain data, TemplateContent draws nothing, NativeContainer lays
// out only the content it is given.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

open class NativeTemplateBase(
    val headlineAsset: TextAsset,
    val bodyAsset: TextAsset?,
    val iconAsset: ButtonAsset,
    val ratingAsset: OptionalTextAsset?,
    val ctaAsset: ActionAsset,
    val onCtaClick: (() -> Unit)?,
    val onAssetIdClick: (() -> Unit)?,
) {
    class TextAsset(val text: String, val onClick: (() -> Unit)?)

    /** An image asset; its text is the image's URL. */
    class ButtonAsset(val text: String, val onClick: (() -> Unit)?) {
        val image: String get() = text
    }

    class OptionalTextAsset(val text: Float, val onClick: (() -> Unit)?)

    class ActionAsset(val text: String, val onClick: (() -> Unit)?)
}

sealed class TemplateAsset {
    class Text(val text: String, val onClick: (() -> Unit)?) : TemplateAsset()
}

internal val mainImageEndPadding: Dp = 0.dp

@Composable
internal fun TemplateContent(modifier: Modifier, content: NativeTemplateBase) {
}

@Composable
internal fun NativeContainer(modifier: Modifier, data: NativeTemplateBase, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier) { content() }
}
