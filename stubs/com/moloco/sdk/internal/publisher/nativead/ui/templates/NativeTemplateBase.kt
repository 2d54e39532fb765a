// Stand-in for the Moloco SDK's native-ad template model and the template composables that the
// SDK's native-ad fragments of this app call (names as the SDK gives them; the fragments read the
// model's assets as title, subtitle, icon, rating and cta). Moloco's renderer is not rebuilt here:
// the assets are plain data with the SDK's default styles, TemplateContent draws nothing,
// NativeContainer lays out only the content it is given.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

open class NativeTemplateBase(
    headlineAsset: TextAsset,
    bodyAsset: TextAsset?,
    iconAsset: ButtonAsset,
    ratingAsset: OptionalTextAsset?,
    ctaAsset: ActionAsset,
    onCtaClick: (() -> Unit)?,
    onAssetIdClick: (() -> Unit)?,
) {
    val title: TextAsset = headlineAsset
    val subtitle: TextAsset? = bodyAsset
    val icon: ButtonAsset = iconAsset
    val rating: OptionalTextAsset? = ratingAsset
    val cta: ActionAsset = ctaAsset
    val onClick: (() -> Unit)? = onCtaClick
    val assetIdClickHandler: (() -> Unit)? = onAssetIdClick

    open class TextAsset(val text: String, val onClick: (() -> Unit)?) {
        val style: TextStyle get() = TextStyle.Default
    }

    /** An image asset; its text is the image's URL. */
    class ButtonAsset(val text: String, val onClick: (() -> Unit)?) {
        val image: String get() = text
        val url: String get() = text
        val uri: String get() = text
        val description: String? get() = null
    }

    class OptionalTextAsset(val text: Float, val onClick: (() -> Unit)?) {
        val value: Float get() = text
        val rating: Float get() = text
        val color: Color get() = Color.Unspecified
    }

    /** A text with the asset it was read from. */
    class Text(val text: String, val asset: TextAsset?)

    class ActionAsset(val text: String, val onClick: (() -> Unit)?) {
        val style: TextStyle get() = TextStyle.Default
    }
}

/** The template assets as the prepared-asset mappers make them; a text is a template text asset. */
sealed interface TemplateAsset {
    class Text(text: String, onClick: (() -> Unit)?) : NativeTemplateBase.TextAsset(text, onClick), TemplateAsset
}

internal val mainImageEndPadding: Dp = 0.dp

@Composable
internal fun TemplateContent(modifier: Modifier, content: NativeTemplateBase) {
}

@Composable
internal fun NativeContainer(modifier: Modifier, data: NativeTemplateBase, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier) { content() }
}

/** The container as the medium templates call it: content learns whether the layout is compact. */
@Composable
internal fun NativeContainer(
    modifier: Modifier,
    isSubtitleVisible: Boolean,
    onClick: (() -> Unit)?,
    assetIdClickHandler: (() -> Unit)?,
    content: @Composable ColumnScope.(isCompactLayout: Boolean) -> Unit,
) {
    Column(modifier) { content(!isSubtitleVisible) }
}
