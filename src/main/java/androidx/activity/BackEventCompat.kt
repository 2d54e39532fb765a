/*
 * Snapshots a platform BackEvent's touch position, progress and swipe edge into plain read-only
 * fields. It reads each value once through the a_2 readers in init, so later reads never touch the
 * event.
 */
package androidx.activity

import android.window.BackEvent

/**
 * Copies the values of an [android.window.BackEvent].
 */
class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        val backEventHelper = a_2
        touchX = backEventHelper.d(backEvent)
        touchY = backEventHelper.e(backEvent)
        progress = backEventHelper.b(backEvent)
        swipeEdge = backEventHelper.c(backEvent)
    }

    override fun toString(): String =
        "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge}"
}
