package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A text of a promo or modal with its colour ("#RRGGBB" or "#AARRGGBB"); links carry a [url],
 * badges a [backgroundColor].
 */
data class Text(
    val text: String?,
    val color: String?,
    val url: String?,
    val backgroundColor: String?,
) {
    companion object {
        internal fun from(json: JSONObject?): Text? = json?.let {
            Text(
                text = it.string("text"),
                color = it.string("color"),
                url = it.string("url"),
                backgroundColor = it.string("backgroundColor"),
            )
        }
    }
}

/** Top and bottom colours of a background; one of them alone is a plain colour. */
data class BackgroundGradient(
    val topColor: String?,
    val bottomColor: String?,
) {
    companion object {
        internal fun from(json: JSONObject?): BackgroundGradient? = json?.let {
            BackgroundGradient(topColor = it.string("topColor"), bottomColor = it.string("bottomColor"))
        }
    }
}
