/*
 * Stateless helpers that read a BackEvent's four values one at a time and build a new BackEvent
 * from them. BackEventCompat's init uses the four readers.
 */
package androidx.activity

import android.window.BackEvent

/**
 * Reads the values of a [BackEvent] and creates new ones.
 */
object a_2 {

    fun d(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun e(backEvent: BackEvent): Float {
        return backEvent.touchY
    }

    fun b(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun c(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    /**
     * The arguments go to the BackEvent constructor in the same order they are received.
     */
    fun a(
        touchX: Float,
        touchY: Float,
        progress: Float,
        swipeEdge: Int
    ): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }
}
