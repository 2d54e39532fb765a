package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A remote image: its [url] and, when known, its size in pixels, from which the image view keeps
 * room for it before it has loaded.
 */
data class ImageData(
    val url: String,
    val width: Int?,
    val height: Int?,
) {
    companion object {
        /** Null without a url: there is nothing to load. */
        internal fun from(json: JSONObject?): ImageData? {
            val url = json?.string("url") ?: return null
            return ImageData(url = url, width = json.int("width"), height = json.int("height"))
        }
    }
}

/** The header image of a modal, drawn inside the content padding or edge to edge ([type]). */
data class Image(
    val type: String?,
    val image: ImageData,
) {
    companion object {
        enum class Type(val value: String) {
            PADDING("padding"),
            FULL_BLEED("full_bleed"),
        }

        internal fun from(json: JSONObject?): Image? {
            val image = ImageData.from(json?.obj("image")) ?: return null
            return Image(type = json?.string("type"), image = image)
        }
    }
}
