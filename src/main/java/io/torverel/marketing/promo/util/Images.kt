package io.torverel.marketing.promo.util

import android.widget.ImageView
import io.torverel.marketing.promo.model.ImageData

/**
 * Keeps room for [image] before it has loaded, so the layout does not jump when it arrives: the
 * height the image takes at the view's width (the screen's until the view is laid out), from the
 * image's own width and height. Without a known size nothing is reserved.
 */
fun ImageView.setupMinHeightForImage(image: ImageData) {
    val width = image.width ?: return
    val height = image.height ?: return
    if (width <= 0 || height <= 0) return
    val viewWidth = (if (this.width > 0) this.width else resources.displayMetrics.widthPixels) -
        paddingLeft - paddingRight
    minimumHeight = (viewWidth.toLong() * height / width).toInt() + paddingTop + paddingBottom
}
