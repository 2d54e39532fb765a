package io.torverel.marketing.promo.util

import android.graphics.Color

/**
 * The colour a promo gives as text: "#RRGGBB" or "#AARRGGBB" (the leading # may be left out).
 * Text that is no colour gives black, so a typo in a message does not stop it from showing.
 */
fun String.toColor(): Int {
    val hex = trim().let { if (it.startsWith("#")) it else "#$it" }
    return try {
        Color.parseColor(hex)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }
}
