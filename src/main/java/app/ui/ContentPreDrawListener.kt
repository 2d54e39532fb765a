/*
 * Pre-draw listener that cancels each frame while the holder's delegate keeps the splash on
 * screen, then unregisters itself and lets drawing go ahead.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

class ContentPreDrawListener(val holder: SplashScreenHelper, val content: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        return if (holder.delegate.shouldKeepOnScreen()) false else {
            // Removing itself stops the condition from being polled on later frames.
            content.viewTreeObserver.removeOnPreDrawListener(this)
            true
        }
    }
}
